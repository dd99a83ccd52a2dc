/*
 * Styles the pre-screen button label from Desk360SDK.config, setting its text color, its size in
 * sp, and text returned by Desk360CustomStyle.setButtonText for the configured button text and its
 * length. If config or its data is null, the whole block is skipped and the view keeps its XML or
 * default styling. All three constructors repeat this setup.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.teldetro.desk360.helper.Desk360CustomStyle
import com.teldetro.desk360.helper.Desk360SDK

class Desk360PreScreenButtonText : AppCompatTextView {

    constructor(context: Context) : super(context) {
        Desk360SDK.config?.data?.let {
            // The color string must be in a form Color.parseColor accepts, or construction throws.
            setTextColor(Color.parseColor(it.create_pre_screen?.button_text_color))
            // The !! makes a missing font size throw NullPointerException here; the one-argument
            // setTextSize reads the number as sp.
            setTextSize(it.create_pre_screen?.button_text_font_size!!.toFloat())
            // When button_text is null, the length let is skipped and null is passed to setText.
            // create_pre_screen itself must be present, or the !! throws.
            setText(
                it.create_pre_screen!!.button_text?.length?.let { length ->
                    Desk360CustomStyle.setButtonText(length, it.create_pre_screen?.button_text)
                }
            )
        }

    }

    constructor(
        context: Context, attrs: AttributeSet
    ) : super(context, attrs) {
        Desk360SDK.config?.data?.let {
            setTextColor(Color.parseColor(it.create_pre_screen?.button_text_color))
            setTextSize(it.create_pre_screen?.button_text_font_size!!.toFloat())
            setText(
                it.create_pre_screen!!.button_text?.length?.let { length ->
                    Desk360CustomStyle.setButtonText(length, it.create_pre_screen?.button_text)
                }
            )
        }

    }

    constructor(
        context: Context, attrs: AttributeSet, defStyle: Int
    ) : super(context, attrs, defStyle) {
        Desk360SDK.config?.data?.let {
            setTextColor(Color.parseColor(it.create_pre_screen?.button_text_color))
            setTextSize(it.create_pre_screen?.button_text_font_size!!.toFloat())
            setText(
                it.create_pre_screen!!.button_text?.length?.let { length ->
                    Desk360CustomStyle.setButtonText(length, it.create_pre_screen?.button_text)
                }
            )
        }

    }
}
