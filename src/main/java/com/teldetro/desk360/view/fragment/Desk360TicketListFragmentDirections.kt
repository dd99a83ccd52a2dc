/*
 * Builds the NavDirections that take the ticket list screen to the add-ticket screen with an
 * optional question, to the pre-new-ticket screen with no arguments, or to the ticket detail
 * screen. The outer class cannot be instantiated, so callers use only the companion factories.
 */
package com.teldetro.desk360.view.fragment

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.teldetro.desk360.BaseNavigationDirections
import com.teldetro.desk360.R

class Desk360TicketListFragmentDirections private constructor() {
    private data class ActionTicketListFragmentToAddNewTicketFragment(
        val selectedQuestion: String?
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_ticketListFragment_to_addNewTicketFragment

        override fun getArguments() : Bundle {
            val result = Bundle()
            // A null selectedQuestion is still stored under this key, so the bundle holds the key
            // with a null value.
            result.putString("selectedQuestion", this.selectedQuestion)
            return result
        }
    }

    companion object {
        fun actionTicketListFragmentToAddNewTicketFragment(selectedQuestion: String?):
                NavDirections = ActionTicketListFragmentToAddNewTicketFragment(selectedQuestion)

        fun actionTicketListFragmentToPreNewTicketFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_ticketListFragment_to_preNewTicketFragment)

        /**
         * Delegates to the shared global action. If no status is passed, the detail screen
         * receives "Expired".
         */
        fun actionGlobalTicketDetailFragment(ticketId: Int, ticketStatus: String = "Expired"):
                NavDirections = BaseNavigationDirections.actionGlobalTicketDetailFragment(ticketId, ticketStatus)
    }
}
