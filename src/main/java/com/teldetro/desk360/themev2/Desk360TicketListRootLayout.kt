/*
 * Paints a constraint layout with the ticket list background color from the SDK config, read once
 * in whichever constructor runs, so the config must be ready before the view is created.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.teldetro.desk360.helper.Desk360SDK

class Desk360TicketListRootLayout : ConstraintLayout {
    constructor(context: Context) : super(context){
        // If parseColor cannot read the configured string, it throws IllegalArgumentException, and
        // creating or inflating the layout fails.
        setBackgroundColor(Color.parseColor(Desk360SDK.getConfig()?.data?.ticket_list_screen?.ticket_list_backgroud_color))
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
        setBackgroundColor(Color.parseColor(Desk360SDK.getConfig()?.data?.ticket_list_screen?.ticket_list_backgroud_color))
    }
    constructor(context: Context, attrs: AttributeSet, defStyle: Int): super(context, attrs, defStyle){
        setBackgroundColor(Color.parseColor(Desk360SDK.getConfig()?.data?.ticket_list_screen?.ticket_list_backgroud_color))
    }
}
