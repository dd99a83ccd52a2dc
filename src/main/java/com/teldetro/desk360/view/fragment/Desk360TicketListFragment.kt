package com.teldetro.desk360.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.teldetro.desk360.R
import com.teldetro.desk360.view.adapter.Desk360TicketPagerAdapter

/** The ticket list: current and past tabs, and a button that opens the new-ticket form. */
class Desk360TicketListFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_ticket_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val pager = view.findViewById<ViewPager>(R.id.ticket_list_pager)
        // The tab pages are children of this fragment, so they live and go with it.
        pager.adapter = Desk360TicketPagerAdapter(childFragmentManager)
        view.findViewById<TabLayout>(R.id.ticket_list_tabs).setupWithViewPager(pager)
        view.findViewById<View>(R.id.add_new_ticket).setOnClickListener {
            NavHostFragment.findNavController(this).navigate(
                Desk360TicketListFragmentDirections.actionTicketListFragmentToAddNewTicketFragment(null))
        }
    }
}
