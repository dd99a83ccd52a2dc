/*
 * Builds a button-shaped container whose background is a single GradientDrawable styled from the
 * first_screen section of Desk360SDK.config. Each of the three constructors runs the same steps in
 * order: fill color, border stroke, optional elevation, then a corner radius chosen by
 * button_style_id and scaled by convertDpToPixel. The drawable is assigned as background even when
 * config data is null, so the view then shows a drawable with nothing configured on it.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.DisplayMetrics
import androidx.constraintlayout.widget.ConstraintLayout
import com.teldetro.desk360.helper.Desk360SDK

class Desk360CommonButton : ConstraintLayout {

    constructor(context: Context) : super(context) {
        // Styling runs only when config data is present; otherwise the drawable keeps its
        // defaults.
        if (Desk360SDK.config?.data != null) {
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException on a color string it does not recognise, which fails
            // construction of the view.
            gradientDrawable.setColor(Color.parseColor(Desk360SDK.config?.data?.first_screen?.button_background_color))
            // The stroke width is 2 raw pixels, not dp, so the border looks thinner on denser
            // screens.
            gradientDrawable.setStroke(2, Color.parseColor(Desk360SDK.config?.data?.first_screen?.button_border_color))
            if (Desk360SDK.config?.data?.first_screen?.button_shadow_is_hidden == true) {
                elevation = 20f
            }

            // Style ids map to corner radii of 28, 10, 2 and 0 dp; any other id, including null,
            // falls back to 28 dp, the same as style 1.
            when (Desk360SDK.config?.data?.first_screen?.button_style_id) {
                1 -> {
                    gradientDrawable.cornerRadius = convertDpToPixel(28f, context)
                }
                2 -> {
                    gradientDrawable.cornerRadius = convertDpToPixel(10f, context)
                }
                3 -> {
                    gradientDrawable.cornerRadius = convertDpToPixel(2f, context)
                }
                4 -> {
                    gradientDrawable.cornerRadius = convertDpToPixel(0f, context)
                }
                else -> {
                    gradientDrawable.cornerRadius = convertDpToPixel(28f, context)
                }

            }
        }
        // Assigned after the radius is set, and reached whether or not config data exists.
        background = gradientDrawable
    }

    /**
     * Two-argument form, which the layout inflater uses when the view is declared in XML; it
     * repeats the same styling steps.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        if (Desk360SDK.config?.data != null) {
            gradientDrawable.setColor(Color.parseColor(Desk360SDK.config?.data?.first_screen?.button_background_color))
            gradientDrawable.setStroke(2, Color.parseColor(Desk360SDK.config?.data?.first_screen?.button_border_color))
            if (Desk360SDK.config?.data?.first_screen?.button_shadow_is_hidden == true) {
                elevation = 20f
            }

            when (Desk360SDK.config?.data?.first_screen?.button_style_id) {
                1 -> {
                    gradientDrawable.cornerRadius = convertDpToPixel(28f, context)
                }
                2 -> {
                    gradientDrawable.cornerRadius = convertDpToPixel(10f, context)
                }
                3 -> {
                    gradientDrawable.cornerRadius = convertDpToPixel(2f, context)
                }
                4 -> {
                    gradientDrawable.cornerRadius = convertDpToPixel(0f, context)
                }
                else -> {
                    gradientDrawable.cornerRadius = convertDpToPixel(28f, context)
                }

            }
        }
        background = gradientDrawable
    }

    /**
     * Although this is declared after two of the constructors, its initializer runs right after
     * the super call and before any constructor body, so the drawable already exists when those
     * bodies use it.
     */
    private val gradientDrawable = GradientDrawable()

    // Convert dp to pixels
    private fun convertDpToPixel(dp: Float, context: Context): Float {
        // Scales by densityDpi / DENSITY_DEFAULT (160). For 28 dp on a 480 dpi screen this gives
        // 28 * (480 / 160) = 84 px, and at 160 dpi dp and px are equal.
        return dp * (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    /**
     * Three-argument form for a default style attribute; it repeats the same styling steps.
     */
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        if (Desk360SDK.config?.data != null) {
            gradientDrawable.setColor(Color.parseColor(Desk360SDK.config?.data?.first_screen?.button_background_color))
            gradientDrawable.setStroke(2, Color.parseColor(Desk360SDK.config?.data?.first_screen?.button_border_color))

            if (Desk360SDK.config?.data?.first_screen?.button_shadow_is_hidden == true) {
                elevation = 20f
            }

            when (Desk360SDK.config?.data?.first_screen?.button_style_id) {
                1 -> {
                    gradientDrawable.cornerRadius = convertDpToPixel(28f, context)
                }
                2 -> {
                    gradientDrawable.cornerRadius = convertDpToPixel(10f, context)
                }
                3 -> {
                    gradientDrawable.cornerRadius = convertDpToPixel(2f, context)
                }
                4 -> {
                    gradientDrawable.cornerRadius = convertDpToPixel(0f, context)
                }
                else -> {
                    gradientDrawable.cornerRadius = convertDpToPixel(28f, context)
                }

            }
        }
        background = gradientDrawable
    }
}
