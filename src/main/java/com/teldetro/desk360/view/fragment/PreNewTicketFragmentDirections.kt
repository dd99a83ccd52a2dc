/*
 * Builds the NavDirections for leaving the pre-new-ticket screen, either to the add-ticket screen
 * with an optional selected question or to the ticket detail screen through the shared global
 * action. Only the companion factories create instances.
 */
package com.teldetro.desk360.view.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.teldetro.desk360.BaseNavigationDirections
import com.teldetro.desk360.R

class PreNewTicketFragmentDirections private constructor() {
    private data class ActionPreNewTicketFragmentToAddNewTicketFragment(
        val selectedQuestion: String?
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_preNewTicketFragment_to_addNewTicketFragment

        override fun getArguments() : Bundle {
            val result = Bundle()
            // Uses the same "selectedQuestion" key as the ticket list's add action, so both routes
            // pass the argument the same way.
            result.putString("selectedQuestion", this.selectedQuestion)
            return result
        }
    }

    companion object {
        fun actionPreNewTicketFragmentToAddNewTicketFragment(selectedQuestion: String?):
                NavDirections = ActionPreNewTicketFragmentToAddNewTicketFragment(selectedQuestion)

        /**
         * If ticketStatus is omitted, it defaults to "Expired".
         */
        fun actionGlobalTicketDetailFragment(ticketId: Int, ticketStatus: String = "Expired"):
                NavDirections = BaseNavigationDirections.actionGlobalTicketDetailFragment(ticketId, ticketStatus)
    }
}
