/*
 * Styles a text view as the pre-screen subtitle, taking its color, text and font size from
 * create_pre_screen in the shared Desk360SDK.config; every constructor applies the same three
 * settings right after the superclass constructor.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.teldetro.desk360.helper.Desk360SDK

class Desk360PreScreenSubTitle : AppCompatTextView {
    constructor(context: Context) : super(context) {
        setTextColor(Color.parseColor(Desk360SDK.config?.data?.create_pre_screen?.sub_title_color))
        text = Desk360SDK.config?.data?.create_pre_screen?.sub_title
        // The safe-call chain yields null when config, data, create_pre_screen or
        // sub_title_font_size is null, and the !! then throws NullPointerException, so
        // construction fails; a value of 16 becomes 16sp.
        setTextSize(
            Desk360SDK.config?.data?.create_pre_screen?.sub_title_font_size!!.toFloat()
        )
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setTextColor(Color.parseColor(Desk360SDK.config?.data?.create_pre_screen?.sub_title_color))
        text = Desk360SDK.config?.data?.create_pre_screen?.sub_title
        setTextSize(
            Desk360SDK.config?.data?.create_pre_screen?.sub_title_font_size!!.toFloat()
        )
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        setTextColor(Color.parseColor(Desk360SDK.config?.data?.create_pre_screen?.sub_title_color))
        text = Desk360SDK.config?.data?.create_pre_screen?.sub_title
        setTextSize(
            Desk360SDK.config?.data?.create_pre_screen?.sub_title_font_size!!.toFloat()
        )
    }
}
