/*
 * Shows a small sent-message icon only when the ticket detail screen's chat box style is 4, and
 * tints it with the configured receiver background colour. After the superclass reads the XML
 * attributes, each constructor runs the same steps: it picks the icon and visibility from the
 * style, then applies the colour filter. When the SDK config or its data is null, the let block is
 * skipped and the view keeps its inflated state.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import com.teldetro.desk360.R
import com.teldetro.desk360.helper.Desk360SDK

class Desk360MessageDetailImage : AppCompatImageView {
    constructor(context: Context) : super(context) {
        Desk360SDK.config?.data?.let {
            // Any style other than 4 takes the else branch, including a null style. For example,
            // style 2 hides the view with GONE, so it takes no space in the layout.
            when (it.ticket_detail_screen?.chat_box_style) {
                4 -> {
                    setImageResource(R.drawable.sent_small_icon)
                    this.visibility =
                        View.VISIBLE
                }
                else -> {
                    // Resource id 0 removes any background drawable that the XML attributes set.
                    setBackgroundResource(0)
                    this.visibility =
                        View.GONE
                }
            }
            // SRC_ATOP paints the colour only over the icon's non-transparent pixels, so the icon
            // keeps its shape. The filter is set even when the view is hidden.
            setColorFilter(
                Color.parseColor(
                    it.ticket_detail_screen?.chat_receiver_background_color
                ), android.graphics.PorterDuff.Mode.SRC_ATOP
            )
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        Desk360SDK.config?.data?.let {
            when (it.ticket_detail_screen?.chat_box_style) {
                4 -> {
                    setImageResource(R.drawable.sent_small_icon)
                    this.visibility =
                        View.VISIBLE
                }
                else -> {
                    setBackgroundResource(0)
                    this.visibility =
                        View.GONE
                }
            }
            setColorFilter(
                Color.parseColor(
                    it.ticket_detail_screen?.chat_receiver_background_color
                ), android.graphics.PorterDuff.Mode.SRC_ATOP
            )
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        Desk360SDK.config?.data?.let {
            when (it.ticket_detail_screen?.chat_box_style) {
                4 -> {
                    setImageResource(R.drawable.sent_small_icon)
                    this.visibility =
                        View.VISIBLE
                }
                else -> {
                    setBackgroundResource(0)
                    this.visibility =
                        View.GONE
                }
            }
            setColorFilter(
                Color.parseColor(
                    it.ticket_detail_screen?.chat_receiver_background_color
                ), android.graphics.PorterDuff.Mode.SRC_ATOP
            )
        }
    }
}
