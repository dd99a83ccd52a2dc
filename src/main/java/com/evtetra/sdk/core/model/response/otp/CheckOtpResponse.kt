package com.evtetra.sdk.core.model.response.otp

import com.evtetra.sdk.core.model.response.BaseResponse

/** The envelope of the answer of check-otp and check-call: meta and the result. */
internal class CheckOtpResponse : BaseResponse<CheckOtpResult>()
