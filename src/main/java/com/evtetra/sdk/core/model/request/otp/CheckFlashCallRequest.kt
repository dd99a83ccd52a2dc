/*
 * Request body pairing a phone number and country code with a reference; Moshi serializes each
 * property under its annotated JSON key.
 */
package com.evtetra.sdk.core.model.request.otp

import com.squareup.moshi.Json
import com.evtetra.sdk.core.network.BaseRequest

internal data class CheckFlashCallRequest(
    @Json(name = "phoneNumber")
    val phoneNumber: String,
    @Json(name = "reference")
    val reference: String,
    @Json(name = "countryCode")
    val countryCode: String,
) : BaseRequest()
