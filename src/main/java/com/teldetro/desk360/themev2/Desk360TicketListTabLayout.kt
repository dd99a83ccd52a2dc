/*
 * Tab strip for the ticket list that takes its colors from the loaded theme: every constructor
 * paints the background with the general main background color and the selected-tab indicator with
 * the ticket list screen's active border color.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout
import com.teldetro.desk360.helper.Desk360Constants

class Desk360TicketListTabLayout : TabLayout {

    constructor(context: Context) : super(context) {
        setBackgroundColor(Color.parseColor(Desk360Constants.currentType?.data?.general_settings?.main_background_color))
        setSelectedTabIndicatorColor(Color.parseColor(Desk360Constants.currentType?.data?.ticket_list_screen?.tab_active_border_color))
    }

    /**
     * Used when inflated from XML. Colors are read once at construction, so the theme in
     * Desk360Constants.currentType has to be set before inflation, and later theme changes leave
     * an existing tab layout unchanged.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setBackgroundColor(Color.parseColor(Desk360Constants.currentType?.data?.general_settings?.main_background_color))
        setSelectedTabIndicatorColor(Color.parseColor(Desk360Constants.currentType?.data?.ticket_list_screen?.tab_active_border_color))
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setBackgroundColor(Color.parseColor(Desk360Constants.currentType?.data?.general_settings?.main_background_color))
        setSelectedTabIndicatorColor(Color.parseColor(Desk360Constants.currentType?.data?.ticket_list_screen?.tab_active_border_color))
    }
}
