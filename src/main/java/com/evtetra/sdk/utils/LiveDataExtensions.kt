/*
 * Lifecycle-bound helpers that push LiveData values into views. observeNotNull is the base of
 * every binder here, including visibleIf, so a null emission leaves the view unchanged.
 */
package com.evtetra.sdk.utils

import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

fun <T> LiveData<T>.observeNotNull(owner: LifecycleOwner, observer: (T & Any) -> Unit) =
    this.observe(owner) {
        it?.let(observer)
    }

fun LiveData<String>.bindText(owner: LifecycleOwner, textView: TextView) =
    observeNotNull(owner) {
        textView.text = it
    }

fun LiveData<String>.bindHint(owner: LifecycleOwner, editText: EditText) =
    observeNotNull(owner) {
        editText.hint = it
    }

fun LiveData<String>.bindText(owner: LifecycleOwner, button: Button) =
    observeNotNull(owner) {
        button.text = it
    }

fun LiveData<SpannableString>.bindSpannable(owner: LifecycleOwner, textView: TextView) =
    observeNotNull(owner) {
        textView.text = it
    }

/**
 * The reified check posts the receiver only if it is a T at runtime, and ignores any other value.
 * postValue delivers on the main thread, so any thread can call this.
 */
inline fun <reified T> Any.postTo(liveData: MutableLiveData<T>) {
    if (this is T) {
        liveData.postValue(this)
    }
}

fun ViewGroup.visibleIf(
    visibilityLd: MutableLiveData<Boolean>,
    owner: LifecycleOwner,
    hideVisibility: Int = View.GONE
) {
    visibilityLd.observeNotNull(owner) {
        visibility = when (it) {
            true -> View.VISIBLE
            false -> hideVisibility
        }
    }
}
