/*
 * Styles a text view as the pre-screen bottom note from the shared Desk360SDK.config, taking color
 * and font size from general_settings and the text and visibility flag from create_pre_screen.
 * Each of the three constructors repeats the same steps right after the superclass constructor, so
 * the styling happens once at creation and later config changes do not reach an existing view.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.teldetro.desk360.helper.Desk360SDK

class Desk360PreScreenFooter : AppCompatTextView {
    constructor(context: Context) : super(context) {
        // When config or its data is null the whole block is skipped and the view keeps its
        // inflated or default look; inside it, the !! operators throw NullPointerException if the
        // font size or hidden flag is missing.
        Desk360SDK.config?.let { config ->
            config.data?.let { data ->
                setTextColor(
                    Color.parseColor(
                        data.general_settings?.bottom_note_color
                    )
                )
                // setTextSize(Float) works in scaled pixels, so a configured size of 14 gives
                // 14sp.
                setTextSize(
                    data.general_settings?.bottom_note_font_size!!.toFloat()
                )
                text = data.create_pre_screen?.bottom_note_text
                visibility =
                    if (data.create_pre_screen?.bottom_note_is_hidden!!) {
                        VISIBLE
                    } else {
                        INVISIBLE
                    }
            }
        }
    }

    /**
     * Used for XML inflation: the superclass applies attrs first, and the config values set below
     * then override any color, text or size given there.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        Desk360SDK.config?.let { config ->
            config.data?.let { data ->
                setTextColor(
                    Color.parseColor(
                        data.general_settings?.bottom_note_color
                    )
                )
                setTextSize(
                    data.general_settings?.bottom_note_font_size!!.toFloat()
                )
                text = data.create_pre_screen?.bottom_note_text
                visibility =
                    if (data.create_pre_screen?.bottom_note_is_hidden!!) {
                        VISIBLE
                    } else {
                        INVISIBLE
                    }
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        Desk360SDK.config?.let { config ->
            config.data?.let { data ->
                setTextColor(
                    Color.parseColor(
                        data.general_settings?.bottom_note_color
                    )
                )
                setTextSize(
                    data.general_settings?.bottom_note_font_size!!.toFloat()
                )
                text = data.create_pre_screen?.bottom_note_text
                visibility =
                    if (data.create_pre_screen?.bottom_note_is_hidden!!) {
                        VISIBLE
                    } else {
                        INVISIBLE
                    }
            }
        }
    }
}
