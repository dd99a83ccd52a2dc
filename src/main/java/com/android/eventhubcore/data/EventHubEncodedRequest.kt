/*
 * Wraps a request payload carried as a single string, b64Data.
 */
package com.android.eventhubcore.data

data class EventHubEncodedRequest(val b64Data: String)
