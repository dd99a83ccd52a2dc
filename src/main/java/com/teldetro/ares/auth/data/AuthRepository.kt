package com.teldetro.ares.auth.data

import com.teldetro.ares.auth.model.AuthApiResult
import com.teldetro.ares.auth.model.OAuthApiResponse

/**
 * Thin layer over AuthApi; the only mapping is EVTETRA logins going to connectMobile.
 */
internal class AuthRepository(private val api: AuthApi) {
    suspend fun connectFacebook(token: String): AuthApiResult<OAuthApiResponse> {
        return api.connectFacebook(token)
    }

    suspend fun connectGoogle(token: String): AuthApiResult<OAuthApiResponse> {
        return api.connectGoogle(token)
    }

    /**
     * The platform token is forwarded as the EvteTra code.
     */
    suspend fun connectEvtetra(token: String): AuthApiResult<OAuthApiResponse> {
        return api.connectMobile(token)
    }
}
