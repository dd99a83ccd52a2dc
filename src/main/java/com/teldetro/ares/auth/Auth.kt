/*
 * Signs a user in through a platform picked by AuthType, then trades the platform token for
 * backend OAuth data. login records the type, runs that platform's login and, on success, sends
 * the token to the matching repository call. A cancel, a platform failure or a backend failure
 * each come back as LoginResult.Failure. init must run before a platform login succeeds, because
 * the repository is built from networkFactory on first use. onActivityResult forwards activity
 * results to the platform of the most recent login.
 */
package com.teldetro.ares.auth

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.teldetro.ares.auth.data.AuthApi
import com.teldetro.ares.auth.data.AuthRepository
import com.teldetro.ares.auth.model.AuthApiResult
import com.teldetro.ares.auth.model.LoginResult
import com.teldetro.ares.auth.model.OAuthApiResponse
import com.teldetro.ares.auth.model.OAuthData
import com.teldetro.ares.auth.platform.AuthType
import com.teldetro.ares.auth.platform.PlatformResponse
import com.teldetro.ares.auth.platform.platform
import com.teldetro.ares.network.NetworkFactory

object Auth {
    private lateinit var networkFactory: NetworkFactory

    /**
     * Built lazily, so networkFactory is read on the first backend call; if init was never called,
     * reading the lateinit field throws there.
     */
    private val repository: AuthRepository by lazy { AuthRepository(AuthApi(networkFactory)) }
    private lateinit var type: AuthType

    fun init(networkFactory: NetworkFactory) {
        this.networkFactory = networkFactory
    }

    suspend fun login(activity: Activity, type: AuthType): LoginResult {
        // Set before the platform login starts, so onActivityResult calls made from then on reach
        // this same platform.
        this.type = type
        val result = platform(type).login(activity)
        return when (result) {
            is PlatformResponse.Cancel -> {
                Log.d("AresAuth", result.toString())
                LoginResult.Failure(Exception("user canceled"))
            }
            is PlatformResponse.Failure -> {
                Log.e("AresAuth", result.throwable.message.toString(), result.throwable)
                LoginResult.Failure(result.throwable)
            }
            is PlatformResponse.Success -> {
                Log.d("AresAuth", result.toString() + " " + result.grantedPermissions)
                // Being a when expression, it must cover every AuthType; EVTETRA goes to
                // connectEvtetra, which posts to verify-kit rather than an oauth endpoint.
                val apiResponse = when (type) {
                    AuthType.FACEBOOK -> repository.connectFacebook(result.token)
                    AuthType.GOOGLE -> repository.connectGoogle(result.token)
                    AuthType.EVTETRA -> repository.connectEvtetra(result.token)
                }
                Log.d("AresAuth", apiResponse.toString())
                if (apiResponse is AuthApiResult.Success) {
                    // Pairs the platform token with the inner data of the backend response.
                    LoginResult.Success(OAuthData(result.token, apiResponse.data.data))
                } else {
                    // Any result that is not Success is cast to Failure here.
                    val error = apiResponse as AuthApiResult.Failure
                    Log.e("AresAuth", error.throwable.message.toString(), error.throwable)
                    LoginResult.Failure(error.throwable)
                }

            }
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // No login has been started yet, so there is no platform to forward to
        if (!this::type.isInitialized) return false
        return platform(type).onActivityResult(requestCode, resultCode, data)
    }
}
