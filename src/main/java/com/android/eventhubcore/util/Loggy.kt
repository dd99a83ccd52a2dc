package com.android.eventhubcore.util

import android.util.Log
import com.android.eventhubcore.data.EventHubEnvironment

/** EventHub's debug log: written to Logcat only in the sandbox environment. */
object Loggy {
    private var enabled = false

    /**
     * Nothing is logged until this runs. Each call replaces the earlier choice.
     */
    fun initLoggy(environment: EventHubEnvironment) {
        enabled = environment == EventHubEnvironment.SANDBOX
    }

    fun logDebug(tag: String, message: String) {
        if (enabled) Log.d(tag, message)
    }
}
