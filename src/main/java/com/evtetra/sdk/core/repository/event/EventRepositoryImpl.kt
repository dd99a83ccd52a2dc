/*
 * Reports an expired OTP to the backend by posting the phone number and country code to the
 * "expired-otp" endpoint with the shared default header. The client's Resource is returned as is.
 */
package com.evtetra.sdk.core.repository.event

import com.evtetra.sdk.core.model.request.otp.OtpExpiredRequest
import com.evtetra.sdk.core.model.response.otp.OtpExpiredResponse
import com.evtetra.sdk.core.network.Resource
import com.evtetra.sdk.core.network.client.ApiClient
import com.evtetra.sdk.core.repository.BaseRepository

/**
 * Implementation of [EventRepository] for notifying backend of OTP expiry.
 */
internal class EventRepositoryImpl(
    private val api: ApiClient
) : BaseRepository(), EventRepository {

    override suspend fun sendOtpExpiredEvent(
        phoneNumber: String?,
        countryCode: String?,
        reference: String?
    ): Resource<OtpExpiredResponse> {
        // Null phone number or country code values go into the request unchanged.
        val request = OtpExpiredRequest(
            phoneNumber = phoneNumber,
            countryCode = countryCode
        )
        return api.post(request, "expired-otp", OtpExpiredResponse::class.java, defaultHeader)
    }
}
