package com.evtetra.sdk.core.model.response.otp

import com.evtetra.sdk.core.model.response.BaseResponse
import com.evtetra.sdk.core.network.BaseResult

/** The envelope of the answer of expired-otp, whose result has no fields. */
internal class OtpExpiredResponse : BaseResponse<OtpExpiredResponse.Result>() {
    /**
     * Has no fields. It only fills the envelope's type.
     */
    class Result : BaseResult()
}
