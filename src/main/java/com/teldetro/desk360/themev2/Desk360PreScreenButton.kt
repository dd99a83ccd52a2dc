/*
 * Builds the outlined pre-screen button container, taking its fill, border, shadow and corner
 * shape from the create_pre_screen section of Desk360SDK.config. Each constructor runs the same
 * setup. It fills one GradientDrawable with color and border, sets the elevation, and picks a
 * corner radius from button_style_id through convertDpToPixel. Only after that does it install the
 * drawable as the background, so the configuration is read once, when the view is created.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.DisplayMetrics

import androidx.constraintlayout.widget.ConstraintLayout

import com.teldetro.desk360.helper.Desk360SDK

class Desk360PreScreenButton : ConstraintLayout {

    /**
     * Each instance owns its own drawable, so changing one button's shape or colors never reaches
     * another.
     */
    private val gradientDrawable = GradientDrawable()

    /**
     * All three constructors repeat the same setup, so a styling change must be made in each to
     * keep code-built and XML-inflated buttons alike.
     */
    constructor(context: Context) : super(context) {
        // Both color strings must be in a form Color.parseColor accepts, such as #RRGGBB, or it
        // throws IllegalArgumentException and the view cannot be built.
        gradientDrawable.setColor(Color.parseColor(Desk360SDK.config?.data?.create_pre_screen?.button_background_color))
        // The border width of 2 is in raw pixels, not dp.
        gradientDrawable.setStroke(2, Color.parseColor(Desk360SDK.config?.data?.create_pre_screen?.button_border_color))
        // Elevation becomes 20 only when this flag is exactly true; false or null leaves the
        // default.
        if (Desk360SDK.config?.data?.create_pre_screen?.button_shadow_is_hidden == true) {
            elevation = 20F
        }

        val buttonStyleId = Desk360SDK.config?.data?.create_pre_screen?.button_style_id

        // Style 1 gives 28 dp corners, 2 gives 10 dp, 3 gives 2 dp and 4 gives square corners; any
        // other id, including null, falls back to 28 dp like style 1.
        when (buttonStyleId) {
            1 -> {
                gradientDrawable.cornerRadius = convertDpToPixel(28F, context)
            }
            2 -> {
                gradientDrawable.cornerRadius = convertDpToPixel(10F, context)
            }
            3 -> {
                gradientDrawable.cornerRadius = convertDpToPixel(2F, context)
            }
            4 -> {
                gradientDrawable.cornerRadius = convertDpToPixel(0F, context)
            }
            else -> {
                gradientDrawable.cornerRadius = convertDpToPixel(28F, context)
            }
        }

        background = gradientDrawable
    }

    constructor(
        context: Context, attrs: AttributeSet
    ) : super(context, attrs) {
        gradientDrawable.setColor(Color.parseColor(Desk360SDK.config?.data?.create_pre_screen?.button_background_color))
        gradientDrawable.setStroke(2, Color.parseColor(Desk360SDK.config?.data?.create_pre_screen?.button_border_color))
        if (Desk360SDK.config?.data?.create_pre_screen?.button_shadow_is_hidden == true) {
            elevation = 20F
        }

        val buttonStyleId = Desk360SDK.config?.data?.create_pre_screen?.button_style_id

        when (buttonStyleId) {
            1 -> {
                gradientDrawable.cornerRadius = convertDpToPixel(28F, context)
            }
            2 -> {
                gradientDrawable.cornerRadius = convertDpToPixel(10F, context)
            }
            3 -> {
                gradientDrawable.cornerRadius = convertDpToPixel(2F, context)
            }
            4 -> {
                gradientDrawable.cornerRadius = convertDpToPixel(0F, context)
            }
            else -> {
                gradientDrawable.cornerRadius = convertDpToPixel(28F, context)
            }
        }

        background = gradientDrawable
    }

    constructor(
        context: Context, attrs: AttributeSet, defStyle: Int
    ) : super(context, attrs, defStyle) {
        gradientDrawable.setColor(Color.parseColor(Desk360SDK.config?.data?.create_pre_screen?.button_background_color))
        gradientDrawable.setStroke(2, Color.parseColor(Desk360SDK.config?.data?.create_pre_screen?.button_border_color))
        if (Desk360SDK.config?.data?.create_pre_screen?.button_shadow_is_hidden == true) {
            elevation = 20F
        }

        val buttonStyleId = Desk360SDK.config?.data?.create_pre_screen?.button_style_id

        when (buttonStyleId) {
            1 -> {
                gradientDrawable.cornerRadius = convertDpToPixel(28F, context)
            }
            2 -> {
                gradientDrawable.cornerRadius = convertDpToPixel(10F, context)
            }
            3 -> {
                gradientDrawable.cornerRadius = convertDpToPixel(2F, context)
            }
            4 -> {
                gradientDrawable.cornerRadius = convertDpToPixel(0F, context)
            }
            else -> {
                gradientDrawable.cornerRadius = convertDpToPixel(28F, context)
            }
        }

        background = gradientDrawable
    }

    /**
     * Scales dp by densityDpi over the 160 dpi baseline: on a 480 dpi screen the factor is 3, so
     * 28 dp becomes 84 px.
     */
    private fun convertDpToPixel(dp: Float, context: Context): Float {
        val resources = context.resources
        val metrics = resources.displayMetrics
        return dp * (metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }
}
