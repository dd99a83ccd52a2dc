/*
 * Styles a text view as a screen header, taking its colour and size from the general settings in
 * the SDK config at construction. Each constructor applies both values after the superclass has
 * read any XML attributes, so they override the colour and size set in the layout.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.teldetro.desk360.helper.Desk360SDK

class Desk360MainTitle : AppCompatTextView {
    constructor(context: Context) : super(context) {
        setTextColor(Color.parseColor(Desk360SDK.config?.data?.general_settings?.header_text_color))
        // setTextSize(Float) uses sp units, so a configured size of 18 gives 18sp. The !! throws a
        // NullPointerException when the size is absent.
        setTextSize(Desk360SDK.config?.data?.general_settings?.header_text_font_size!!.toFloat())

    }

    constructor(context: Context, attrs: AttributeSet) : super(
        context,
        attrs
    ) {
        setTextColor(Color.parseColor(Desk360SDK.config?.data?.general_settings?.header_text_color))
        setTextSize(Desk360SDK.config?.data?.general_settings?.header_text_font_size!!.toFloat())
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setTextColor(Color.parseColor(Desk360SDK.config?.data?.general_settings?.header_text_color))
        setTextSize(Desk360SDK.config?.data?.general_settings?.header_text_font_size!!.toFloat())
    }
}
