/*
 * Moshi-mapped reply to an OTP check, carrying an optional session id and a nullable validation
 * flag.
 */
package com.evtetra.sdk.core.model.response.otp

import com.squareup.moshi.Json
import com.evtetra.sdk.core.network.BaseResult

data class CheckOtpResult constructor(

    @Json(name = "sessionId")
    val sessionId: String? = null,

    @Json(name = "validationStatus")
    val validationStatus: Boolean? = null
) : BaseResult()
