/*
 * Carries a ticket id and status between navigation destinations, converting them to and from a
 * Bundle or a SavedStateHandle under the keys "ticket_id" and "ticket_status". Both factories
 * apply the same rules: a missing status falls back to "Expired", while a status stored as null or
 * a missing id throws IllegalArgumentException.
 */
package com.teldetro.desk360.view.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class Desk360TicketDetailFragmentArgs(
    val ticketId: Int,
    val ticketStatus: String = "Expired",
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("ticket_status", this.ticketStatus)
        result.putInt("ticket_id", this.ticketId)
        return result
    }

    /**
     * Uses the same keys as toBundle, so fromSavedStateHandle rebuilds an equal instance from the
     * result.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("ticket_status", this.ticketStatus)
        result.set("ticket_id", this.ticketId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): Desk360TicketDetailFragmentArgs {
            // Sets the class loader before any read so the bundle unparcels its values with this
            // type's loader.
            bundle.classLoader = Desk360TicketDetailFragmentArgs::class.java.classLoader
            val __ticketStatus : String?
            if (bundle.containsKey("ticket_status")) {
                __ticketStatus = bundle.getString("ticket_status")
                // A key present with a null value is rejected; only an absent key yields
                // "Expired".
                if (__ticketStatus == null) {
                    throw IllegalArgumentException("Argument \"ticket_status\" is marked as non-null but was passed a null value.")
                }
            } else {
                __ticketStatus = "Expired"
            }
            if (!bundle.containsKey("ticket_id")) {
                throw IllegalArgumentException("Required argument \"ticket_id\" is missing and does not have an android:defaultValue")
            }
            val __ticketId : Int
            // getInt returns a primitive that falls back to 0, so the containsKey check above is
            // what keeps a missing id from silently becoming 0.
            __ticketId = bundle.getInt("ticket_id")
            return Desk360TicketDetailFragmentArgs(__ticketId, __ticketStatus)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): Desk360TicketDetailFragmentArgs {
            val __ticketStatus : String?
            if (savedStateHandle.contains("ticket_status")) {
                __ticketStatus = savedStateHandle["ticket_status"]
                if (__ticketStatus == null) {
                    throw IllegalArgumentException("Argument \"ticket_status\" is marked as non-null but was passed a null value")
                }
            } else {
                __ticketStatus = "Expired"
            }
            if (!savedStateHandle.contains("ticket_id")) {
                throw IllegalArgumentException("Required argument \"ticket_id\" is missing and does not have an android:defaultValue")
            }
            val __ticketId : Int?
            __ticketId = savedStateHandle["ticket_id"]
            // Handle values are boxed, so a stored null must be caught here before it reaches the
            // non-null Int parameter.
            if (__ticketId == null) {
                throw IllegalArgumentException("Argument \"ticket_id\" of type integer does not support null values")
            }
            return Desk360TicketDetailFragmentArgs(__ticketId, __ticketStatus)
        }
    }
}
