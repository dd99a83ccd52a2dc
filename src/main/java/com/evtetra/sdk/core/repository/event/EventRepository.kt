package com.evtetra.sdk.core.repository.event

import com.evtetra.sdk.core.model.response.otp.OtpExpiredResponse
import com.evtetra.sdk.core.network.Resource

internal interface EventRepository {
    /**
     * Reports an expired code. Any of the three values may be null.
     */
    suspend fun sendOtpExpiredEvent(
        phoneNumber: String?,
        countryCode: String?,
        reference: String?
    ): Resource<OtpExpiredResponse>
}
