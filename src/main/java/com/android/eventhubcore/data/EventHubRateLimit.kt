/*
 * Mutable pair of an event count and a last event time, both starting at zero.
 */
package com.android.eventhubcore.data

data class EventHubRateLimit(
    var rateCount: Int = 0,
    var lastEventTime: Long = 0L
)
