/*
 * Gives a ConstraintLayout a themed rounded background, using the ticket-list colors and shape
 * from the global Desk360SDK config read at construction time. Each of the three constructors
 * repeats the same sequence: fill the drawable's color, choose a corner radius from the list type,
 * maybe raise elevation, then install the drawable as the background. Later config changes do not
 * restyle a view that already exists.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.DisplayMetrics
import androidx.constraintlayout.widget.ConstraintLayout
import com.teldetro.desk360.helper.Desk360SDK

class Desk360TicketItemsLayout : ConstraintLayout {

    /**
     * One drawable per view; the constructors mutate it and then assign it as this view's
     * background.
     */
    private val gradientDrawable: GradientDrawable = GradientDrawable()

    constructor(context: Context) : super(context) {

        // Styling is skipped when config or its data is null, leaving an uncolored,
        // square-cornered drawable; an unparseable color string makes Color.parseColor throw
        // IllegalArgumentException, failing construction.
        if(Desk360SDK.config != null){
            if(Desk360SDK.config?.data != null){ gradientDrawable.setColor(Color.parseColor(Desk360SDK.config?.data?.ticket_list_screen?.ticket_item_backgroud_color))

                // The list type picks the radius: 1→10dp, 2→4dp, 3→2dp, 4→0dp; any other value or
                // a null falls to 10dp.
                when {
                    Desk360SDK.config?.data?.ticket_list_screen?.ticket_list_type == 1 -> gradientDrawable.cornerRadius = this.convertDpToPixel(10f,context)
                    Desk360SDK.config?.data?.ticket_list_screen?.ticket_list_type == 2 -> gradientDrawable.cornerRadius = this.convertDpToPixel(4f,context)
                    Desk360SDK.config?.data?.ticket_list_screen?.ticket_list_type == 3 -> gradientDrawable.cornerRadius = this.convertDpToPixel(2f,context)
                    Desk360SDK.config?.data?.ticket_list_screen?.ticket_list_type == 4 -> gradientDrawable.cornerRadius = this.convertDpToPixel(0f,context)
                    else -> gradientDrawable.cornerRadius = this.convertDpToPixel(10f,context)
                }
                // A 20-pixel elevation is applied only when this flag is exactly true; false or
                // null leaves the default elevation.
                if ( Desk360SDK.config?.data?.ticket_list_screen?.ticket_item_shadow_is_hidden == true)
                    this.elevation = 20f
            }
        }

        // Assigned after styling so the background is the configured drawable, even when no config
        // was present.
        this.background = gradientDrawable
    }

    /**
     * The XML-inflation constructor runs the same styling as the one above; any change must be
     * made in all three constructors.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        if(Desk360SDK.config != null){
          if(Desk360SDK.config?.data != null){
              gradientDrawable.setColor(Color.parseColor(Desk360SDK.config?.data?.ticket_list_screen?.ticket_item_backgroud_color))
              when {
                  Desk360SDK.config?.data?.ticket_list_screen?.ticket_list_type == 1 -> gradientDrawable.cornerRadius = this.convertDpToPixel(10f,context)
                  Desk360SDK.config?.data?.ticket_list_screen?.ticket_list_type == 2 -> gradientDrawable.cornerRadius = this.convertDpToPixel(4f,context)
                  Desk360SDK.config?.data?.ticket_list_screen?.ticket_list_type == 3 -> gradientDrawable.cornerRadius = this.convertDpToPixel(2f,context)
                  Desk360SDK.config?.data?.ticket_list_screen?.ticket_list_type == 4 -> gradientDrawable.cornerRadius = this.convertDpToPixel(0f,context)
                  else -> gradientDrawable.cornerRadius = this.convertDpToPixel(10f,context)
              }
              if ( Desk360SDK.config?.data?.ticket_list_screen?.ticket_item_shadow_is_hidden == true)
                  this.elevation = 20f
          }
        }
        this.background = gradientDrawable

    }
    /**
     * The defStyle constructor also duplicates that styling logic.
     */
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        if(Desk360SDK.config != null){
            if(Desk360SDK.config?.data != null){
                gradientDrawable.setColor(Color.parseColor(Desk360SDK.config?.data?.ticket_list_screen?.ticket_item_backgroud_color))
                when {
                    Desk360SDK.config?.data?.ticket_list_screen?.ticket_list_type == 1 -> gradientDrawable.cornerRadius = this.convertDpToPixel(10f,context)
                    Desk360SDK.config?.data?.ticket_list_screen?.ticket_list_type == 2 -> gradientDrawable.cornerRadius = this.convertDpToPixel(4f,context)
                    Desk360SDK.config?.data?.ticket_list_screen?.ticket_list_type == 3 -> gradientDrawable.cornerRadius = this.convertDpToPixel(2f,context)
                    Desk360SDK.config?.data?.ticket_list_screen?.ticket_list_type == 4 -> gradientDrawable.cornerRadius = this.convertDpToPixel(0f,context)
                    else -> gradientDrawable.cornerRadius = this.convertDpToPixel(10f,context)
                }
                if ( Desk360SDK.config?.data?.ticket_list_screen?.ticket_item_shadow_is_hidden == true)
                    this.elevation = 20f
            }}
        this.background = gradientDrawable
    }

    /**
     * Scales dp by densityDpi over the 160-dpi baseline, using float division; for example 10dp at
     * 480 dpi gives 10 × 3 = 30 pixels.
     */
    private fun convertDpToPixel(dp: Float, context: Context): Float {
        return dp * (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }
}
