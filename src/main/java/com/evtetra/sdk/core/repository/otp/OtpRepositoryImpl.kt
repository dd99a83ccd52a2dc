/*
 * Sends and verifies one-time codes and verification calls by posting request objects through the
 * API client with the base repository's default header. sendOtp and sendCall send the phone number
 * with the device's MNC and MCC. When the result is a Success that carries a reference, they store
 * that reference in shared preferences. checkOtp and checkFlashCall put the stored reference into
 * their requests, so a send method has to succeed first for a check to include one. Each method
 * returns the client's Resource unchanged.
 */
package com.evtetra.sdk.core.repository.otp

import com.evtetra.sdk.core.datasource.DeviceDataSource
import com.evtetra.sdk.core.datasource.SharedPrefDataSource
import com.evtetra.sdk.core.model.request.otp.CheckFlashCallRequest
import com.evtetra.sdk.core.model.request.otp.CheckOtpRequest
import com.evtetra.sdk.core.model.request.otp.SendCallRequest
import com.evtetra.sdk.core.model.request.otp.SendOtpRequest
import com.evtetra.sdk.core.model.response.call.SendCallResponse
import com.evtetra.sdk.core.model.response.otp.CheckOtpResponse
import com.evtetra.sdk.core.model.response.otp.SendOtpResponse
import com.evtetra.sdk.core.network.Resource
import com.evtetra.sdk.core.network.client.ApiClient
import com.evtetra.sdk.core.repository.BaseRepository

internal class OtpRepositoryImpl(
    private val api: ApiClient,
    private val deviceDataSource: DeviceDataSource,
    private val sharedPrefDataSource: SharedPrefDataSource,
): BaseRepository(), OtpRepository {

    override suspend fun sendOtp(
        countryCode: String?,
        phoneNumber: String?
    ): Resource<SendOtpResponse> {
        // A null country code or phone number becomes an empty string, and the constructor
        // arguments are positional, so their order must match SendOtpRequest.
        val request = SendOtpRequest(
            countryCode.orEmpty(),
            phoneNumber.orEmpty(),
            deviceDataSource.getMNC(),
            deviceDataSource.getMCC()
        )
        val response = api.post(
            request = request,
            endPoint = "send-otp",
            responseClass = SendOtpResponse::class.java,
            header = defaultHeader
        )
        if (response is Resource.Success) {
            // A null reference, or any non-Success response, saves nothing and leaves an earlier
            // saved reference in place.
            response.data.result.reference?.let { sharedPrefDataSource.saveRefId(it) }
        }
        return response
    }

    override suspend fun checkOtp(
        phoneNumber: String?,
        otpCode: String?,
        countryCode: String?
    ): Resource<CheckOtpResponse> {
        // If no reference is saved, the request is still posted, with an empty reference.
        val request = CheckOtpRequest(
            phoneNumber = phoneNumber.orEmpty(),
            reference = sharedPrefDataSource.getRefId()?: "",
            code = otpCode.orEmpty(),
            countryCode = countryCode.orEmpty()
        )

        return api.post(
            request = request,
            endPoint = "check-otp",
            responseClass = CheckOtpResponse::class.java,
            header = defaultHeader
        )
    }

    override suspend fun checkFlashCall(
        phoneNumber: String?,
        countryCode: String?
    ): Resource<CheckOtpResponse> {

        // Only a null countryCode falls back to the device country code. An empty string is sent
        // unchanged, whereas checkOtp turns null into an empty string.
        val request = CheckFlashCallRequest(
            phoneNumber = phoneNumber.orEmpty(),
            reference = sharedPrefDataSource.getRefId()?: "",
            countryCode = countryCode?: deviceDataSource.getCountryCode()
        )

        // The check-call endpoint is parsed into the same CheckOtpResponse type that check-otp
        // uses.
        return api.post(
            request = request,
            endPoint = "check-call",
            responseClass = CheckOtpResponse::class.java,
            header = defaultHeader
        )
    }

    override suspend fun sendCall(
        countryCode: String?,
        phoneNumber: String?
    ): Resource<SendCallResponse> {

        // mnc takes the MNC and mcc the MCC, the same sources sendOtp passes positionally.
        val request = SendCallRequest(
            countryCode = countryCode.orEmpty(),
            phoneNumber = phoneNumber.orEmpty(),
            mnc = deviceDataSource.getMNC(),
            mcc = deviceDataSource.getMCC()
        )

        val response = api.post(
            request = request,
            endPoint = "send-call",
            responseClass = SendCallResponse::class.java,
            header = defaultHeader
        )
        // This saves the reference the same way sendOtp does, so a later check uses whichever send
        // last succeeded with a reference.
        if (response is Resource.Success) {
            response.data.result.reference?.let { sharedPrefDataSource.saveRefId(it) }
        }
        return response
    }
}
