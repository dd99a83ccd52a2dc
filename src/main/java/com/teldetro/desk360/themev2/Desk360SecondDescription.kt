/*
 * Styles a text view with the first_screen description from the shared Desk360SDK.config: color,
 * text and font size are set once in each constructor, after the superclass has applied any XML
 * attributes, so the config values override them.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.teldetro.desk360.helper.Desk360SDK

class Desk360SecondDescription : AppCompatTextView {
    constructor(context: Context) : super(context) {
        this.setTextColor(Color.parseColor(Desk360SDK.config?.data?.first_screen?.description_color))
        text = Desk360SDK.config?.data?.first_screen?.description
        // Assigning textSize calls setTextSize(Float), which works in sp; the !! throws
        // NullPointerException if any link in the chain is null.
        textSize = Desk360SDK.config?.data?.first_screen?.description_font_size!!.toFloat()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.setTextColor(Color.parseColor(Desk360SDK.config?.data?.first_screen?.description_color))
        text = Desk360SDK.config?.data?.first_screen?.description
        textSize = Desk360SDK.config?.data?.first_screen?.description_font_size!!.toFloat()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        this.setTextColor(Color.parseColor(Desk360SDK.config?.data?.first_screen?.description_color))
        text = Desk360SDK.config?.data?.first_screen?.description
        textSize = Desk360SDK.config?.data?.first_screen?.description_font_size!!.toFloat()
    }
}
