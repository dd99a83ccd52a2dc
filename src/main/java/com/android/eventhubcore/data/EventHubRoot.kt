/*
 * Wraps an event name, async flag and meta with a replaceable payload.
 */
package com.android.eventhubcore.data

data class EventHubRoot(
    val event: String?,
    val async: Boolean,
    val meta: EventHubMeta,
    var data: Any
)
