/*
 * Backend calls that trade a social token or an EvteTra code for an OAuthApiResponse. Each method
 * posts its body to a fixed endpoint and suspends until its ApiCallback resumes it with the parsed
 * result. Because OAuthApiResponse is the callback type, ApiCallback's extra check applies, so an
 * empty body, a false success flag or missing data comes back as Failure rather than Success.
 */
package com.teldetro.ares.auth.data

import com.teldetro.ares.auth.model.AuthApiResult
import com.teldetro.ares.auth.model.LoginEvteTraRequest
import com.teldetro.ares.auth.model.OAuthApiResponse
import com.teldetro.ares.auth.model.SocialRequest
import com.teldetro.ares.network.NetworkFactory
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

internal class AuthApi(private val networkFactory: NetworkFactory) {

    suspend fun connectFacebook(token: String): AuthApiResult<OAuthApiResponse> {
        // Nothing stops the request if the coroutine is cancelled; the callback's later resume is
        // then dropped.
        return suspendCancellableCoroutine { continuation ->
            networkFactory.call(
                "oauth/facebook",
                NetworkFactory.RequestType.POST,
                bodyParams = SocialRequest(token),
                callBack = object : ApiCallback<OAuthApiResponse>(OAuthApiResponse::class.java) {
                    override fun onResult(result: AuthApiResult<OAuthApiResponse>) {
                        continuation.resume(result)
                    }
                }
            )
        }
    }

    /**
     * Same flow as connectFacebook with the same SocialRequest body; only the endpoint differs.
     */
    suspend fun connectGoogle(token: String): AuthApiResult<OAuthApiResponse> {
        return suspendCancellableCoroutine { continuation ->
            networkFactory.call(
                "oauth/google",
                NetworkFactory.RequestType.POST,
                bodyParams = SocialRequest(token),
                callBack = object : ApiCallback<OAuthApiResponse>(OAuthApiResponse::class.java) {
                    override fun onResult(result: AuthApiResult<OAuthApiResponse>) {
                        continuation.resume(result)
                    }
                }
            )
        }
    }

    /**
     * Posts a EvteTra code to verify-kit, wrapped as a LoginEvteTraRequest rather than a
     * SocialRequest.
     */
    suspend fun connectMobile(code: String): AuthApiResult<OAuthApiResponse> {
        // Same suspend-and-resume pattern as the social calls; the body type and endpoint are the
        // only changes.
        return suspendCancellableCoroutine { continuation ->
            networkFactory.call(
                "verify-kit",
                NetworkFactory.RequestType.POST,
                bodyParams = LoginEvteTraRequest(code),
                callBack = object : ApiCallback<OAuthApiResponse>(OAuthApiResponse::class.java) {
                    override fun onResult(result: AuthApiResult<OAuthApiResponse>) {
                        continuation.resume(result)
                    }
                }
            )
        }
    }
}
