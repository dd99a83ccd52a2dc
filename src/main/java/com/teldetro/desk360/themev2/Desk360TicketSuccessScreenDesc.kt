/*
 * Shows the success-screen description text from Desk360SDK.config, with its color and size taken
 * from the same config section when the view is created. All three constructors repeat these
 * steps.
 */
package com.teldetro.desk360.themev2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.teldetro.desk360.helper.Desk360SDK

@SuppressLint("ResourceType")
class Desk360TicketSuccessScreenDesc : AppCompatTextView {
    constructor(context: Context) : super(context) {
        setTextColor(Color.parseColor(Desk360SDK.config?.data?.ticket_success_screen?.description_color))
        text = Desk360SDK.config?.data?.ticket_success_screen?.description
        // The !! throws NullPointerException if the config, its data, the success-screen section
        // or the size is missing, so this view cannot be built before the config is loaded. The
        // value is applied in sp.
        textSize =
            Desk360SDK.config?.data?.ticket_success_screen?.description_font_size!!.toFloat()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setTextColor(Color.parseColor(Desk360SDK.config?.data?.ticket_success_screen?.description_color))
        text = Desk360SDK.config?.data?.ticket_success_screen?.description
        textSize =
            Desk360SDK.config?.data?.ticket_success_screen?.description_font_size!!.toFloat()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context,
        attrs,
        defStyle) {
        setTextColor(Color.parseColor(Desk360SDK.config?.data?.ticket_success_screen?.description_color))
        text = Desk360SDK.config?.data?.ticket_success_screen?.description
        textSize =
            Desk360SDK.config?.data?.ticket_success_screen?.description_font_size!!.toFloat()
    }
}
