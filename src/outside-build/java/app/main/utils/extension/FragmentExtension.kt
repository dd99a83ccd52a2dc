package app.main.utils.extension

import androidx.fragment.app.Fragment

/**
 * Does nothing when the view is not created or the fragment has no activity.
 */
fun Fragment.hideKeyboard() {
    view?.let { activity?.hideKeyboard(it) }
}
