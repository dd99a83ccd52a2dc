/*
 * Request body carrying a phone number, country code, reference and entered code; all four are
 * non-null strings serialized by Moshi under the annotated keys.
 */
package com.evtetra.sdk.core.model.request.otp

import com.squareup.moshi.Json
import com.evtetra.sdk.core.network.BaseRequest

internal data class CheckOtpRequest(
    @Json(name = "phoneNumber")
    val phoneNumber: String,
    @Json(name = "reference")
    val reference: String,
    @Json(name = "code")
    val code: String,
    @Json(name = "countryCode")
    val countryCode: String,
) : BaseRequest()
