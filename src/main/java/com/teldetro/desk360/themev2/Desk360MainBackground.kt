/*
 * Paints a ConstraintLayout with the SDK's configured main background colour when it is
 * constructed, whether it is inflated from XML or built in code. Each constructor reads
 * Desk360SDK.config at that moment, so the config must already be loaded.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.teldetro.desk360.helper.Desk360SDK

class Desk360MainBackground : ConstraintLayout {
    constructor(context: Context) : super(context) {
        // Color.parseColor throws IllegalArgumentException when the configured string is not a
        // colour it can parse.
        setBackgroundColor(Color.parseColor(Desk360SDK.config?.data?.general_settings?.main_background_color))
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setBackgroundColor(Color.parseColor(Desk360SDK.config?.data?.general_settings?.main_background_color))
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setBackgroundColor(Color.parseColor(Desk360SDK.config?.data?.general_settings?.main_background_color))
    }
}
