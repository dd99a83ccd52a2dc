/*
 * Moshi request body that carries one required string under the JSON key "data".
 */
package com.evtetra.sdk.core.network

import com.squareup.moshi.Json

data class ApiPostBody(
    @Json(name = "data")
    val data: String
)
