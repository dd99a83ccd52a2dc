/*
 * Applies the success screen's subtitle colour, text and size from Desk360SDK.config in each
 * constructor, for views built in code and from XML alike. The size step is skipped when no size
 * is configured, which leaves the theme's default text size; the colour step has no such guard.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

import com.teldetro.desk360.helper.Desk360SDK

/**
 * Ticket success screen's subtitle.
 */
class Desk360TicketSuccessScreenSubTitle : androidx.appcompat.widget.AppCompatTextView {
    constructor(context: Context) : super(context) {
        // Color.parseColor throws for a null or unparsable string, so a config without a valid
        // sub_title_color stops view creation.
        setTextColor(Color.parseColor(Desk360SDK.config?.data?.ticket_success_screen?.sub_title_color))
        this.text = Desk360SDK.config?.data?.ticket_success_screen?.sub_title
        // let runs only for a non-null size; for example, 18 becomes 18f and is applied as 18sp.
        Desk360SDK.config?.data?.ticket_success_screen?.sub_title_font_size?.let { setTextSize(it.toFloat()) }

    }

    constructor(context: Context, attrs: AttributeSet) : super(context,attrs){
        setTextColor(Color.parseColor(Desk360SDK.config?.data?.ticket_success_screen?.sub_title_color))
        this.text = Desk360SDK.config?.data?.ticket_success_screen?.sub_title
        Desk360SDK.config?.data?.ticket_success_screen?.sub_title_font_size?.let { setTextSize(it.toFloat()) }
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context,attrs,defStyleAttr){
        setTextColor(Color.parseColor(Desk360SDK.config?.data?.ticket_success_screen?.sub_title_color))
        this.text = Desk360SDK.config?.data?.ticket_success_screen?.sub_title
        Desk360SDK.config?.data?.ticket_success_screen?.sub_title_font_size?.let { setTextSize(it.toFloat()) }
    }

}
