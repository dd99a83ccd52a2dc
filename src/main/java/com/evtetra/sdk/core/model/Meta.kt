/*
 * Holds response metadata read by Moshi: a request id, the HTTP status, and an optional error
 * message and code.
 */
package com.evtetra.sdk.core.model

import com.squareup.moshi.Json

data class Meta(
    @field:Json(name = "requestId")
    val requestId: String? = null,
    @field:Json(name = "httpStatusCode")
    val httpStatusCode: Int? = null,
    @field:Json(name = "errorMessage")
    val errorMessage: String? = null,
    @field:Json(name = "errorCode")
    val errorCode: Int? = null
)
