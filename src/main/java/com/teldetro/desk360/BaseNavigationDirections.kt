/*
 * Builds the global navigation action that opens the ticket detail destination and packs the
 * ticket id and status into its argument Bundle. The outer class and the data class are private,
 * so callers can only use the companion factory.
 */
package com.teldetro.desk360

import android.os.Bundle
import androidx.navigation.NavDirections

class BaseNavigationDirections private constructor() {
    private data class ActionGlobalTicketDetailFragment(
        val ticketId: Int,
        val ticketStatus: String = "Expired"
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_global_ticketDetailFragment

        /**
         * Uses the keys "ticket_status" and "ticket_id". For example,
         * actionGlobalTicketDetailFragment(42) yields ticket_id 42 and ticket_status "Expired".
         */
        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("ticket_status", this.ticketStatus)
                result.putInt("ticket_id", this.ticketId)
                return result
            }
    }

    companion object {
        /**
         * @param ticketStatus Default value: Expired
         */
        fun actionGlobalTicketDetailFragment(ticketId: Int,
                ticketStatus: String = "Expired"): NavDirections =
                ActionGlobalTicketDetailFragment(ticketId, ticketStatus)
    }
}
