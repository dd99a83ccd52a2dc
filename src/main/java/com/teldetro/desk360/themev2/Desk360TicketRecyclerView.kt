/*
 * Gives a recycler view the chat background color from the ticket detail screen section of the SDK
 * config, not the ticket list section, applied once in whichever constructor runs.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

import com.teldetro.desk360.helper.Desk360SDK

class Desk360TicketRecyclerView : RecyclerView {
    constructor(context: Context) : super(context){
        // The color is read only here, so a config loaded or changed after the view exists leaves
        // its background unchanged.
        setBackgroundColor(Color.parseColor(Desk360SDK.getConfig()?.data?.ticket_detail_screen?.chat_background_color))
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setBackgroundColor(Color.parseColor(Desk360SDK.getConfig()?.data?.ticket_detail_screen?.chat_background_color))
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int): super(context, attrs, defStyle) {
        setBackgroundColor(Color.parseColor(Desk360SDK.getConfig()?.data?.ticket_detail_screen?.chat_background_color))
    }
}
