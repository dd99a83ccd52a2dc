package com.evtetra.sdk.core.repository.otp

import com.evtetra.sdk.core.di.RepositoryModule
import com.evtetra.sdk.core.model.response.call.SendCallResponse
import com.evtetra.sdk.core.model.response.otp.CheckOtpResponse
import com.evtetra.sdk.core.model.response.otp.SendOtpResponse
import com.evtetra.sdk.core.network.Resource

internal interface OtpRepository {
    /**
     * Argument order differs: sendOtp and sendCall take the country code first, while checkOtp and
     * checkFlashCall take the phone number first.
     */
    suspend fun sendOtp(countryCode: String?, phoneNumber: String?): Resource<SendOtpResponse>

    suspend fun checkOtp(phoneNumber: String?, otpCode: String?, countryCode: String?): Resource<CheckOtpResponse>

    suspend fun checkFlashCall(phoneNumber: String?, countryCode: String?): Resource<CheckOtpResponse>

    suspend fun sendCall(countryCode: String?, phoneNumber: String?): Resource<SendCallResponse>
}

/**
 * Each call gets a new repository from RepositoryModule.
 */
internal fun OtpRepository(): OtpRepository = RepositoryModule.otpRepository
