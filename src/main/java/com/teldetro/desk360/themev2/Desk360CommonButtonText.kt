/*
 * Shows the first-screen button label, taking its text color, size and content from
 * Desk360SDK.config. All three constructors repeat one sequence and skip it when config data is
 * null, which leaves the AppCompat defaults in place.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.teldetro.desk360.helper.Desk360CustomStyle
import com.teldetro.desk360.helper.Desk360SDK

class Desk360CommonButtonText : AppCompatTextView {
    constructor(context: Context) : super(context) {
        if (Desk360SDK.config?.data != null) {
            // Throws IllegalArgumentException if button_text_color is not a string that
            // Color.parseColor understands.
            setTextColor(Color.parseColor(Desk360SDK.config?.data?.first_screen?.button_text_color))
            Desk360SDK.config?.data?.first_screen?.button_text_font_size?.let {
                // The textSize setter treats the number as sp, so a config value of 16 becomes 16
                // sp and scales with the user's font size setting.
                textSize = it.toFloat()
            }
            // The label and its length are passed to Desk360CustomStyle.setButtonText. When
            // button_text is null, the let block is skipped and dataText is null.
            val dataText =
                Desk360SDK.config?.data?.first_screen?.button_text?.let {
                    Desk360CustomStyle.setButtonText(
                        it.length,
                        Desk360SDK.config?.data?.first_screen?.button_text
                    )
                }
            text = dataText
        }
    }

    /**
     * Same steps as above, used when the view is inflated from XML.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        if (Desk360SDK.config?.data != null) {
            setTextColor(Color.parseColor(Desk360SDK.config?.data?.first_screen?.button_text_color))
            Desk360SDK.config?.data?.first_screen?.button_text_font_size?.let {
                textSize = it.toFloat()
            }
            val dataText =
                Desk360SDK.config?.data?.first_screen?.button_text?.let {
                    Desk360CustomStyle.setButtonText(
                        it.length,
                        Desk360SDK.config?.data?.first_screen?.button_text
                    )
                }
            text = dataText
        }
    }

    /**
     * Same steps again, for inflation with a default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        if (Desk360SDK.config?.data != null) {
            setTextColor(Color.parseColor(Desk360SDK.config?.data?.first_screen?.button_text_color))
            Desk360SDK.config?.data?.first_screen?.button_text_font_size?.let {
                textSize = it.toFloat()
            }
            val dataText =
                Desk360SDK.config?.data?.first_screen?.button_text?.let {
                    Desk360CustomStyle.setButtonText(
                        it.length,
                        Desk360SDK.config?.data?.first_screen?.button_text
                    )
                }
            text = dataText
        }
    }
}
