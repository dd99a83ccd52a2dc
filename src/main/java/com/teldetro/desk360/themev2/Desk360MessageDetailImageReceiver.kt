/*
 * Shows the small receiver icon only when the chat box style is 4, and tints it with the
 * configured sender background colour. Unlike Desk360MessageDetailImage, it has no let guard
 * around the config. Each constructor therefore reads every value through safe calls, after the
 * superclass has applied the XML attributes.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import com.teldetro.desk360.R
import com.teldetro.desk360.helper.Desk360SDK

class Desk360MessageDetailImageReceiver : ImageView {
    constructor(context: Context) : super(context) {

        // A null style, from a missing config or missing data, falls to the else branch. That
        // branch hides the view with GONE, which frees its layout space.
        when (Desk360SDK.config?.data?.ticket_detail_screen?.chat_box_style) {
            4 -> {
                setImageResource(R.drawable.receiver_small_icon)
                this.visibility = View.VISIBLE
            }
            else -> {
                // Id 0 clears any background drawable set by the XML attributes.
                setBackgroundResource(0)
                this.visibility = View.GONE
            }
        }
        // SRC_ATOP keeps the icon's alpha shape and replaces its colour with the sender background
        // colour. The filter is applied whether or not the view is visible.
        setColorFilter(
            Color.parseColor(
                Desk360SDK.config?.data?.ticket_detail_screen?.chat_sender_background_color
            ), android.graphics.PorterDuff.Mode.SRC_ATOP
        )
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        when (Desk360SDK.config?.data?.ticket_detail_screen?.chat_box_style) {
            4 -> {
                setImageResource(R.drawable.receiver_small_icon)
                this.visibility = View.VISIBLE
            }
            else -> {
                setBackgroundResource(0)
                this.visibility = View.GONE
            }
        }
        setColorFilter(
            Color.parseColor(
                Desk360SDK.config?.data?.ticket_detail_screen?.chat_sender_background_color
            ), android.graphics.PorterDuff.Mode.SRC_ATOP
        )
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {

        when (Desk360SDK.config?.data?.ticket_detail_screen?.chat_box_style) {
            4 -> {
                setImageResource(R.drawable.receiver_small_icon)
                this.visibility = View.VISIBLE
            }
            else -> {
                setBackgroundResource(0)
                this.visibility = View.GONE
            }
        }
        setColorFilter(
            Color.parseColor(
                Desk360SDK.config?.data?.ticket_detail_screen?.chat_sender_background_color
            ), android.graphics.PorterDuff.Mode.SRC_ATOP
        )
    }
}
