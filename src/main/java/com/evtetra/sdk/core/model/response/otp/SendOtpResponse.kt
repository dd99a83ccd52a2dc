package com.evtetra.sdk.core.model.response.otp

import com.evtetra.sdk.core.model.response.BaseResponse

/** The envelope of the answer of send-otp: meta and the result. */
internal class SendOtpResponse : BaseResponse<SendOtpResult>()
