/*
 * Styles a text view from the SDK's shared config as it is built, so views created in code and
 * views inflated from XML get the same colour, size, text and visibility. Each constructor reads
 * Desk360SDK.config once, at construction. Later config changes do not reach an existing view, and
 * the config must be loaded before the view is created.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View

import com.teldetro.desk360.helper.Desk360SDK

/**
 * Ticket success screen's bottom note.
 */
class Desk360TicketSuccessScreenFooter : androidx.appcompat.widget.AppCompatTextView {

    constructor(context: Context) : super(context){
        // Color.parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB" and throws for a null
        // or unparsable value.
        setTextColor(Color.parseColor(Desk360SDK.config?.data?.general_settings?.bottom_note_color))
        // The !! throws if no font size is configured; setTextSize(Float) treats the number as sp,
        // so 14 becomes 14sp.
        setTextSize(Desk360SDK.config?.data?.general_settings?.bottom_note_font_size!!.toFloat())
        this.text = Desk360SDK.config?.data?.ticket_success_screen?.bottom_note_text
        if (!Desk360SDK.config?.data?.ticket_success_screen?.bottom_note_is_hidden!!){
            // INVISIBLE, unlike GONE, still keeps the note's space in the layout.
            this.visibility = View.INVISIBLE
        }else{
            this.visibility = View.VISIBLE
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context,attrs){
        setTextColor(Color.parseColor(Desk360SDK.config?.data?.general_settings?.bottom_note_color))
        setTextSize(Desk360SDK.config?.data?.general_settings?.bottom_note_font_size!!.toFloat())
        this.text = Desk360SDK.config?.data?.ticket_success_screen?.bottom_note_text
        if (!Desk360SDK.config?.data?.ticket_success_screen?.bottom_note_is_hidden!!){
            this.visibility = View.INVISIBLE
        }else{
            this.visibility = View.VISIBLE
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context,attrs,defStyleAttr){
        setTextColor(Color.parseColor(Desk360SDK.config?.data?.general_settings?.bottom_note_color))
        setTextSize(Desk360SDK.config?.data?.general_settings?.bottom_note_font_size!!.toFloat())
        this.text = Desk360SDK.config?.data?.ticket_success_screen?.bottom_note_text
        if (!Desk360SDK.config?.data?.ticket_success_screen?.bottom_note_is_hidden!!){
            this.visibility = View.INVISIBLE
        }else{
            this.visibility = View.VISIBLE
        }
    }

}
