/*
 * Shows the first-screen bottom note, styled from general_settings and filled with text from
 * first_screen in Desk360SDK.config. Every constructor runs the same steps without a null guard on
 * the config, so the config must be loaded before this view is created.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.teldetro.desk360.helper.Desk360SDK

class Desk360CommonFooterText : TextView {


    constructor(context: Context) : super(context) {
        setTextColor(Color.parseColor(Desk360SDK.config?.data?.general_settings?.bottom_note_color))
        // The !! throws NullPointerException if config, data, general_settings or
        // bottom_note_font_size is null. The value is applied as sp.
        textSize = Desk360SDK.config?.data?.general_settings?.bottom_note_font_size!!.toFloat()
        text = Desk360SDK.config?.data?.first_screen?.bottom_note_text
        // The !! also throws if first_screen or bottom_note_is_hidden is null. INVISIBLE keeps the
        // note's space in the layout, unlike GONE, so neighbouring views do not shift.
        if (!Desk360SDK.config?.data?.first_screen?.bottom_note_is_hidden!!) {
            visibility = View.INVISIBLE
        } else {
            visibility = View.VISIBLE
        }
    }

    /**
     * Same steps as the first constructor, used when the view is inflated from XML.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setTextColor(Color.parseColor(Desk360SDK.config?.data?.general_settings?.bottom_note_color))
        textSize = Desk360SDK.config?.data?.general_settings?.bottom_note_font_size!!.toFloat()
        text = Desk360SDK.config?.data?.first_screen?.bottom_note_text
        if (!Desk360SDK.config?.data?.first_screen?.bottom_note_is_hidden!!) {
            visibility = View.INVISIBLE
        } else {
            visibility = View.VISIBLE
        }
    }


    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        // Same steps again for the three-argument form, with the same null requirements.
        setTextColor(Color.parseColor(Desk360SDK.config?.data?.general_settings?.bottom_note_color))
        textSize = Desk360SDK.config?.data?.general_settings?.bottom_note_font_size!!.toFloat()
        text = Desk360SDK.config?.data?.first_screen?.bottom_note_text
        if (!Desk360SDK.config?.data?.first_screen?.bottom_note_is_hidden!!) {
            visibility = View.INVISIBLE
        } else {
            visibility = View.VISIBLE
        }
    }
}
