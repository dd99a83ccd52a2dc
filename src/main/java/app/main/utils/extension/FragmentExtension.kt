/*
 * Hides the soft keyboard for a view's window; the Fragment helper does nothing when the fragment
 * has no view or activity.
 */
package app.main.utils.extension

import androidx.fragment.app.Fragment

fun Fragment.hideKeyboard() {
    view?.let { activity?.hideKeyboard(it) }
}

fun android.content.Context.hideKeyboard(view: android.view.View) {
    (getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}
