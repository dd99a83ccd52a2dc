/*
 * Pairs device and application details; EventHubCore builds one for each sendEvent call.
 */
package com.android.eventhubcore.data

data class EventHubMeta(
    val device: EventHubDevice,
    val application: EventHubAppInfo
)
