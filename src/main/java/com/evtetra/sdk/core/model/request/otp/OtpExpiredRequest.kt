/*
 * Request body with a nullable phone number and country code, serialized by Moshi under the
 * annotated JSON keys.
 */
package com.evtetra.sdk.core.model.request.otp

import com.squareup.moshi.Json
import com.evtetra.sdk.core.network.BaseRequest

internal data class OtpExpiredRequest(
    @Json(name = "phoneNumber")
    val phoneNumber: String?,
    @Json(name = "countryCode")
    val countryCode: String?,
) : BaseRequest()
