package com.teldetro.desk360.themev2

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.teldetro.desk360.helper.Desk360CustomStyle
import com.teldetro.desk360.helper.Desk360SDK

/** The empty current-ticket list's text, in the first screen's description style. */
class Desk360CurrentEmptyTicketSubTitle(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    /**
     * With no configuration loaded yet nothing is set here, so the layout's own colour and text
     * stay. Once it is loaded, description_color must be a colour string that Color.parseColor
     * accepts, such as "#RRGGBB".
     */
    init {
        Desk360SDK.config?.data?.let {
            setTextColor(Color.parseColor(it.first_screen?.description_color))
            // The text is read once, when the view is inflated. A configuration loaded later does
            // not reach a view that already exists.
            text = it.ticket_list_screen?.empty_current_text
        }
    }
}

/** The empty past-ticket list's text, in the first screen's description style. */
class Desk360PastEmptyTicketSubTitle(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    /**
     * Like the current-list text, this only styles views inflated after the configuration is
     * loaded.
     */
    init {
        Desk360SDK.config?.data?.let {
            setTextColor(Color.parseColor(it.first_screen?.description_color))
            text = it.ticket_list_screen?.empty_past_text
        }
    }
}

/** The empty list's "open message form" button, in the first screen's button colours. */
class Desk360TicketListEmptyButton(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    init {
        Desk360SDK.config?.data?.first_screen?.let {
            background = GradientDrawable().apply {
                setColor(Color.parseColor(it.button_background_color))
                // The stroke width is in pixels, not dp, so the border looks thinner on denser
                // screens.
                setStroke(2, Color.parseColor(it.button_border_color))
                // This is 10dp turned into pixels. At density 2.0 that gives a 20px radius.
                cornerRadius = 10f * resources.displayMetrics.density
            }
        }
    }
}

/** The empty list button's icon, tinted in the button's text colour. */
class Desk360TicketListEmptyButtonIcon(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    init {
        // The tint uses the same colour as the button's text, so the icon and the label always
        // match.
        Desk360SDK.config?.data?.first_screen?.let { setColorFilter(Color.parseColor(it.button_text_color)) }
    }
}

/** The empty list button's text. */
class Desk360TicketListEmptyButtonText(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    init {
        Desk360SDK.config?.data?.first_screen?.let {
            setTextColor(Color.parseColor(it.button_text_color))
            // A missing button_text sets null, which leaves the label empty.
            text = it.button_text?.let { button -> Desk360CustomStyle.setButtonText(button.length, button) }
        }
    }
}
