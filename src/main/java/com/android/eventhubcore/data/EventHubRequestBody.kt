/*
 * Request body with two required string fields, value and iv.
 */
package com.android.eventhubcore.data

data class EventHubRequestBody(val value: String, val iv: String)
