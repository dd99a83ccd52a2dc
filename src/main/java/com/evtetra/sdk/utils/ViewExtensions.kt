package com.evtetra.sdk.utils

import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.InputFilter
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.evtetra.sdk.R
import com.evtetra.sdk.core.model.response.init.InitResult
import com.evtetra.sdk.core.repository.localization.LocalizationRepository
import kotlinx.coroutines.CoroutineScope

/** Shows the fragment in the verification container, on the back stack, tagged by its class name. */
fun FragmentManager.replace(fragment: Fragment) = beginTransaction()
    .replace(R.id.verification_container, fragment, fragment.javaClass.simpleName)
    .addToBackStack(null)
    .commitAllowingStateLoss()

/**
 * Does nothing when no fragment has the tag.
 */
fun FragmentManager.remove(tag: String) {
    findFragmentByTag(tag)?.let { beginTransaction().remove(it).commitAllowingStateLoss() }
}

fun EditText.setMaxLength(length: Int) {
    // Replaces every filter the field had, not only an earlier length filter.
    filters = arrayOf(InputFilter.LengthFilter(length))
}

/** The view takes the focus and swallows the back key. */
fun View.disableBackPress() {
    isFocusableInTouchMode = true
    requestFocus()
    // Returns true for the back key on both press and release, so it never reaches the activity.
    // This holds only while the view has focus; other keys pass on.
    setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
}

fun RecyclerView.addVerticalSpace(space: Int) = addItemDecoration(object : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Adds the space below every item, the last one too.
        outRect.bottom = space
    }
})

fun TextView.setUnderline() {
    // Adds the underline flag and keeps the others.
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}

/** Colours the view with a hex colour given without "#" ("25d366"). */
fun View.updateBackground(hex: String) = setBackgroundColor(Color.parseColor("#$hex"))

// Function forms of the extensions, as some screens call them.
fun bindText(liveData: LiveData<String>, owner: LifecycleOwner, textView: TextView) =
    liveData.bindText(owner, textView)

/**
 * Each of these forwards to the extension of the same name.
 */
fun <T> observeNotNull(liveData: LiveData<T>, owner: LifecycleOwner, observer: (T & Any) -> Unit) =
    liveData.observeNotNull(owner, observer)

fun popAllBackStack(fragmentManager: FragmentManager) = fragmentManager.popAllBackStack()

fun chooseStartScreen(initResult: InitResult, packageManager: PackageManager) =
    initResult.chooseStartScreen(packageManager)

fun runDelayed(scope: CoroutineScope, delayMillis: Long, function: () -> Unit) =
    scope.runDelayed(delayMillis, function)

fun postText(repository: LocalizationRepository, key: String, liveData: MutableLiveData<String>) =
    repository.postText(key, liveData)
