/*
 * Supplies a two-page pager with the ticket screens: page 0 is the current-ticket fragment and
 * page 1 the past-ticket list, each titled with a text from the theme's ticket list screen.
 */
package com.teldetro.desk360.view.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.teldetro.desk360.helper.Desk360Constants
import com.teldetro.desk360.view.fragment.Desk360CurrentTicketFragment
import com.teldetro.desk360.view.fragment.Desk360PastTicketListFragment

/**
 * With this behavior only the visible page's fragment is resumed; the other is held at STARTED.
 */
class Desk360TicketPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * A fresh fragment is created per call, and any position other than 0 or 1 falls back to the
     * current-ticket fragment.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> Desk360CurrentTicketFragment.newInstance()
            1 -> Desk360PastTicketListFragment.newInstance()
            else -> Desk360CurrentTicketFragment.newInstance()
        }
    }

    override fun getCount(): Int {
        return 2
    }

    /**
     * Every position other than 0 gets the past text, and the title is null while no theme is
     * loaded.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> Desk360Constants.currentType?.data?.ticket_list_screen?.tab_current_text
            else-> Desk360Constants.currentType?.data?.ticket_list_screen?.tab_past_text
        }
    }
}
