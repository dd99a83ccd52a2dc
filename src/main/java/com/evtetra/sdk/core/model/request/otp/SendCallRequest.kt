/*
 * Request body with country code, phone number, mnc and mcc strings, each serialized by Moshi
 * under the JSON key given in its annotation.
 */
package com.evtetra.sdk.core.model.request.otp

import com.squareup.moshi.Json
import com.evtetra.sdk.core.network.BaseRequest

internal data class SendCallRequest(
    @Json(name = "countryCode")
    val countryCode: String,
    @Json(name = "phoneNumber")
    val phoneNumber: String,
    @Json(name = "mnc")
    val mnc: String,
    @Json(name = "mcc")
    val mcc: String,
) : BaseRequest()
