/*
 * Holds the country code, phone number, mnc and mcc, which Moshi writes under JSON keys that match
 * the property names.
 */
package com.evtetra.sdk.core.model.request.otp

import com.squareup.moshi.Json
import com.evtetra.sdk.core.network.BaseRequest

internal data class SendOtpRequest(
    @field:Json(name = "countryCode") val countryCode: String,
    @field:Json(name = "phoneNumber") val phoneNumber: String,
    @field:Json(name = "mnc") val mnc: String,
    @field:Json(name = "mcc") val mcc: String
) : BaseRequest()
