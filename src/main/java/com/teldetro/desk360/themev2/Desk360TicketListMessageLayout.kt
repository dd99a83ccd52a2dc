/*
 * Gives a linear layout a filled, bordered background made from the ticket detail screen's
 * write-message colors, with one GradientDrawable per view. Each constructor fills the drawable
 * and then installs it as the background, so the colors are fixed at creation and later config
 * changes do not reach existing views.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.LinearLayout

import com.teldetro.desk360.helper.Desk360SDK

class Desk360TicketListMessageLayout : LinearLayout {

    /**
     * Kotlin runs this initializer after the super call and before any constructor body, so the
     * drawable already exists when the bodies below configure it.
     */
    private val gradientDrawable = GradientDrawable()

    constructor(context: Context) : super(context){
        gradientDrawable.setColor(Color.parseColor(Desk360SDK.getConfig()?.data?.ticket_detail_screen?.write_message_background_color))
        // The stroke width of 2 and the corner radius of 1 are in pixels, so the border looks
        // thinner on denser screens.
        gradientDrawable.setStroke(2, Color.parseColor(Desk360SDK.getConfig()?.data?.ticket_detail_screen?.write_message_border_color))

        gradientDrawable.cornerRadius = 1f
        this.background = gradientDrawable
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
        gradientDrawable.setColor(Color.parseColor(Desk360SDK.getConfig()?.data?.ticket_detail_screen?.write_message_background_color))
        gradientDrawable.setStroke(2, Color.parseColor(Desk360SDK.getConfig()?.data?.ticket_detail_screen?.write_message_border_color))

        gradientDrawable.cornerRadius = 1f
        this.background = gradientDrawable
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int): super(context, attrs, defStyle){
        gradientDrawable.setColor(Color.parseColor(Desk360SDK.getConfig()?.data?.ticket_detail_screen?.write_message_background_color))
        gradientDrawable.setStroke(2, Color.parseColor(Desk360SDK.getConfig()?.data?.ticket_detail_screen?.write_message_border_color))

        gradientDrawable.cornerRadius = 1f
        this.background = gradientDrawable
    }
}
