/*
 * Carries a nullable success flag, error code and message, plus untyped data.
 */
package com.android.eventhubcore.data

data class EventHubResponse(
    val success: Boolean?,
    val errorCode: Int?,
    val errorMessage: String?,
    val data: Any?
)
