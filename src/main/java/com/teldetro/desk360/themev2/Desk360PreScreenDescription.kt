/*
 * Styles the pre-screen description text from the create_pre_screen section of Desk360SDK.config.
 * Each of the three constructors applies its color, its text and, when one is set, its font size.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.teldetro.desk360.helper.Desk360SDK

class Desk360PreScreenDescription : AppCompatTextView {

    constructor(context: Context) : super(context) {
        // Skipped entirely when config or data is null, leaving XML or default styling. The color
        // string must parse with Color.parseColor, or construction fails.
        Desk360SDK.config?.data?.let { data ->
            setTextColor(Color.parseColor(data.create_pre_screen?.description_color))
            text = data.create_pre_screen?.description
            // The font size is applied, as sp, only when configured; otherwise the size from XML
            // or the theme stays.
            data.create_pre_screen?.description_font_size?.let {
                setTextSize(it.toFloat())
            }
        }
    }

    constructor(
        context: Context, attrs: AttributeSet
    ) : super(context, attrs) {
        Desk360SDK.config?.data?.let { data ->
            setTextColor(Color.parseColor(data.create_pre_screen?.description_color))
            text = data.create_pre_screen?.description
            data.create_pre_screen?.description_font_size?.let {
                setTextSize(it.toFloat())
            }
        }
    }

    constructor(
        context: Context, attrs: AttributeSet, defStyle: Int
    ) : super(context, attrs, defStyle) {
        Desk360SDK.config?.data?.let { data ->
            setTextColor(Color.parseColor(data.create_pre_screen?.description_color))
            text = data.create_pre_screen?.description
            data.create_pre_screen?.description_font_size?.let {
                setTextSize(it.toFloat())
            }
        }
    }

}
