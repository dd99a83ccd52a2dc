/*
 * Builds NavDirections for leaving the ticket detail screen: a local action to the add-new-ticket
 * screen carrying an optional selected question, and a global ticket-detail action delegated to
 * BaseNavigationDirections. The private constructor leaves the companion factories as the only
 * entry points.
 */
package com.teldetro.desk360.view.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.teldetro.desk360.BaseNavigationDirections
import com.teldetro.desk360.R

class Desk360TicketDetailFragmentDirections private constructor() {
    private data class ActionTicketDetailFragmentToAddNewTicketFragment(
        val selectedQuestion: String?
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_ticketDetailFragment_to_addNewTicketFragment

        override fun getArguments(): Bundle {
                val result = Bundle()
                // A null question is still written, so the receiving screen sees the key present
                // with a null value.
                result.putString("selectedQuestion", this.selectedQuestion)
                return result
            }
    }

    companion object {
        fun actionTicketDetailFragmentToAddNewTicketFragment(selectedQuestion: String?): NavDirections
                = ActionTicketDetailFragmentToAddNewTicketFragment(selectedQuestion)

        fun actionGlobalTicketDetailFragment(ticketId: Int, ticketStatus: String = "Expired"):
                NavDirections = BaseNavigationDirections.actionGlobalTicketDetailFragment(ticketId,
                ticketStatus)
    }
}
