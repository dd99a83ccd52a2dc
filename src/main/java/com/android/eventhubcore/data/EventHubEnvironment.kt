/*
 * Selects sandbox or production; toString gives the lowercase name, so PRODUCTION becomes
 * "production".
 */
package com.android.eventhubcore.data

enum class EventHubEnvironment {
    SANDBOX, PRODUCTION;

    override fun toString(): String {
        return when (this) {
            SANDBOX -> "sandbox"
            PRODUCTION -> "production"
        }
    }
}
