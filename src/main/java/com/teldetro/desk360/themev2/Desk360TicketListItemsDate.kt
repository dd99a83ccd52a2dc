/*
 * Applies the SDK config's ticket list date color and font size to a text view once, in whichever
 * of the three constructors runs, so inflated and code-built views get the same styling.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.teldetro.desk360.helper.Desk360SDK

class Desk360TicketListItemsDate : AppCompatTextView {
    constructor(context: Context) : super(context){
        setTextColor(Color.parseColor(Desk360SDK.getConfig()?.data?.ticket_list_screen?.ticket_date_color))
        // The setter reads the number as sp, so a configured 12 gives 12sp text; a null font size
        // makes !! throw, so the config must be loaded before this view is built.
        textSize = Desk360SDK.getConfig()?.data?.ticket_list_screen?.ticket_date_font_size!!.toFloat()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
        setTextColor(Color.parseColor(Desk360SDK.getConfig()?.data?.ticket_list_screen?.ticket_date_color))
        textSize = Desk360SDK.getConfig()?.data?.ticket_list_screen?.ticket_date_font_size!!.toFloat()
    }
    constructor(context: Context, attrs: AttributeSet, defStyle: Int): super(context, attrs, defStyle){
        setTextColor(Color.parseColor(Desk360SDK.getConfig()?.data?.ticket_list_screen?.ticket_date_color))
        textSize = Desk360SDK.getConfig()?.data?.ticket_list_screen?.ticket_date_font_size!!.toFloat()
    }
}
