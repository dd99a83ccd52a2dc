/*
 * Builds a ConstraintLayout whose background is a GradientDrawable styled from the
 * ticket_success_screen section of Desk360SDK.config at construction time. All three constructors
 * run the same steps in order: fill and border colors, optional elevation, a corner radius chosen
 * by button_style_id, then assigning the drawable as the background. The private convertDpToPixel
 * extension turns the dp radii into pixels for the current display density. Later changes to the
 * config are not picked up by an existing instance.
 */
package com.teldetro.desk360.themev2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.DisplayMetrics

import androidx.constraintlayout.widget.ConstraintLayout

import com.teldetro.desk360.helper.Desk360SDK

@SuppressLint("ResourceType")
class Desk360TicketSuccessScreenButton : ConstraintLayout {
    /**
     * Created by the property initializer, which Kotlin runs after the super call and before each
     * constructor body, so every body can configure it; each instance gets its own drawable.
     */
    private val gradientDrawable = GradientDrawable()

    constructor(context: Context) : super(context) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a bad
        // configured color stops construction.
        gradientDrawable.setColor(Color.parseColor(Desk360SDK.config?.data?.ticket_success_screen?.button_background_color))
        // Stroke width 2 is in pixels, not dp, so the border looks thinner on denser screens.
        gradientDrawable.setStroke(2,
            Color.parseColor(Desk360SDK.config?.data?.ticket_success_screen?.button_border_color))
        // Elevation is set only when the flag is exactly true; false or a missing value keeps the
        // view's default elevation.
        if (Desk360SDK.config?.data?.ticket_success_screen?.button_shadow_is_hidden == true) {
            elevation = 20F
        }
        // Maps the style id to a dp radius before conversion: 1 gives 28, 2 gives 10, 3 gives 2
        // and 4 gives 0. For example, id 2 on a 480 dpi screen yields 10 × 3 = 30 px.
        when (Desk360SDK.config?.data?.ticket_success_screen?.button_style_id) {
            1 -> {
                gradientDrawable.cornerRadius = 28f.convertDpToPixel(this.context)
            }
            2 -> {
                gradientDrawable.cornerRadius = 10f.convertDpToPixel(this.context)
            }
            3 -> {
                gradientDrawable.cornerRadius = 2f.convertDpToPixel(this.context)
            }
            4 -> {
                gradientDrawable.cornerRadius = 0f.convertDpToPixel(this.context)
            }
            else -> {
                // Unknown ids and a null config fall back to the same 28 dp radius as style 1.
                gradientDrawable.cornerRadius = 28f.convertDpToPixel(this.context)
            }
        }
        // Assigned last, so the background is set from a fully configured drawable.
        background = gradientDrawable
    }

    /**
     * Same steps as the one-argument constructor; the three bodies are copies, so a styling change
     * must be made in each.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        gradientDrawable.setColor(Color.parseColor(Desk360SDK.config?.data?.ticket_success_screen?.button_background_color))
        gradientDrawable.setStroke(2,
            Color.parseColor(Desk360SDK.config?.data?.ticket_success_screen?.button_border_color))
        if (Desk360SDK.config?.data?.ticket_success_screen?.button_shadow_is_hidden == true) {
            elevation = 20F
        }
        when (Desk360SDK.config?.data?.ticket_success_screen?.button_style_id) {
            1 -> {
                gradientDrawable.cornerRadius = 28f.convertDpToPixel(this.context)
            }
            2 -> {
                gradientDrawable.cornerRadius = 10f.convertDpToPixel(this.context)
            }
            3 -> {
                gradientDrawable.cornerRadius = 2f.convertDpToPixel(this.context)
            }
            4 -> {
                gradientDrawable.cornerRadius = 0f.convertDpToPixel(this.context)
            }
            else -> {
                gradientDrawable.cornerRadius = 28f.convertDpToPixel(this.context)
            }
        }
        background = gradientDrawable
    }

    /**
     * Inflation with an explicit default style still ends with this config-driven background,
     * which replaces any background set by the style.
     */
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context,
        attrs,
        defStyle) {
        gradientDrawable.setColor(Color.parseColor(Desk360SDK.config?.data?.ticket_success_screen?.button_background_color))
        gradientDrawable.setStroke(2,
            Color.parseColor(Desk360SDK.config?.data?.ticket_success_screen?.button_border_color))
        if (Desk360SDK.config?.data?.ticket_success_screen?.button_shadow_is_hidden == true) {
            elevation = 20F
        }
        when (Desk360SDK.config?.data?.ticket_success_screen?.button_style_id) {
            1 -> {
                gradientDrawable.cornerRadius = 28f.convertDpToPixel(this.context)
            }
            2 -> {
                gradientDrawable.cornerRadius = 10f.convertDpToPixel(this.context)
            }
            3 -> {
                gradientDrawable.cornerRadius = 2f.convertDpToPixel(this.context)
            }
            4 -> {
                gradientDrawable.cornerRadius = 0f.convertDpToPixel(this.context)
            }
            else -> {
                gradientDrawable.cornerRadius = 28f.convertDpToPixel(this.context)
            }
        }
        background = gradientDrawable
    }

    /**
     * Scales by densityDpi / 160 (DisplayMetrics.DENSITY_DEFAULT) in float math. For example, 28
     * dp at 420 dpi gives 28 × 2.625 = 73.5 px, and the result is not rounded.
     */
    private fun Float.convertDpToPixel(context: Context): Float {
        val resources = context.resources
        val metrics = resources.displayMetrics
        return this * (metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }
}
