package com.teldetro.desk360.helper

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import com.teldetro.desk360.databinding.CustomSelectboxLayoutBinding

/** One select box of the ticket form. */
class SelectBoxViewGroup(context: Context) {
    val holder: CustomSelectboxLayoutBinding = CustomSelectboxLayoutBinding.inflate(LayoutInflater.from(context))
}

/** Draws a two-pixel border of the given colour ("#rrggbb") around the view. */
fun View.setStroke(color: String) {
    // A background that is not a GradientDrawable is replaced by a plain one, so its earlier look
    // is lost.
    val drawable = background as? GradientDrawable ?: GradientDrawable().also { background = it }
    // The width 2 is in pixels; Color.parseColor throws on a malformed colour string.
    drawable.setStroke(2, Color.parseColor(color))
}
