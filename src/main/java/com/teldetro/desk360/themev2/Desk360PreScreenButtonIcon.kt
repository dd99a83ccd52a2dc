/*
 * Shows or hides the pre-screen button icon once, at construction, from the button_icon_is_hidden
 * flag in Desk360SDK.config; all three constructors run the same check.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.teldetro.desk360.helper.Desk360SDK

class Desk360PreScreenButtonIcon : AppCompatImageView {

    constructor(context: Context) : super(context) {
        // The icon is VISIBLE only when the flag is exactly true. False, null or a missing config
        // gives INVISIBLE, which still keeps the icon's layout space.
        visibility =
            if (Desk360SDK.config?.data?.create_pre_screen?.button_icon_is_hidden == true) {
                VISIBLE
            } else {
                INVISIBLE
            }
    }

    constructor(
        context: Context, attrs: AttributeSet
    ) : super(context, attrs) {
        visibility =
            if (Desk360SDK.config?.data?.create_pre_screen?.button_icon_is_hidden == true) {
                VISIBLE
            } else {
                INVISIBLE
            }
    }

    constructor(
        context: Context, attrs: AttributeSet, defStyle: Int
    ) : super(context, attrs, defStyle) {
        visibility =
            if (Desk360SDK.config?.data?.create_pre_screen?.button_icon_is_hidden == true) {
                VISIBLE
            } else {
                INVISIBLE
            }
    }
}
