/*
 * Runs Facebook's read-permission login as a suspending call. login attaches a callback to the
 * shared LoginManager and then starts the login for the email permission. The SDK only delivers
 * the outcome once the host forwards its Activity result through onActivityResult into
 * callbackManager. Each of the three callback branches resumes the coroutine once and then
 * detaches the callback, so the next login registers a fresh one bound to its own continuation.
 */
package com.teldetro.ares.auth.platform.facebook

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.teldetro.ares.auth.platform.LoginPlatform
import com.teldetro.ares.auth.platform.PlatformResponse
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

internal object FacebookLogin : LoginPlatform {
    /**
     * Created once with the object and shared by all logins; it routes forwarded Activity results
     * to whatever callback is currently registered.
     */
    private val callbackManager: CallbackManager = CallbackManager.Factory.create()

    override suspend fun login(activity: Activity): PlatformResponse {
        // The callback is registered before the login starts, so a result can never arrive with no
        // listener attached.
        return suspendCancellableCoroutine { continuation ->
            val loginManager = LoginManager.getInstance()

            loginManager.registerCallback(
                callbackManager,
                object : FacebookCallback<LoginResult> {
                    override fun onSuccess(loginResult: LoginResult) {
                        // Success carries the access token plus the permissions granted and
                        // declined in this request only.
                        continuation.resume(
                            if (loginResult != null) {
                                val token =
                                    loginResult.accessToken.token
                                val grantedPermissions =
                                    loginResult.recentlyGrantedPermissions
                                val deniedPermissions =
                                    loginResult.recentlyDeniedPermissions
                                PlatformResponse.Success(
                                    token,
                                    grantedPermissions,
                                    deniedPermissions
                                )
                            } else PlatformResponse.Failure(Exception("no token"))
                        )
                        // Detaching after resuming keeps the manager from holding a callback tied
                        // to a finished continuation.
                        loginManager.unregisterCallback(callbackManager)
                    }

                    // The user closed the dialog; reported as Cancel rather than Failure so
                    // callers can tell an abort from an error.
                    override fun onCancel() {
                        continuation.resume(PlatformResponse.Cancel)
                        loginManager.unregisterCallback(callbackManager)
                    }

                    override fun onError(exception: FacebookException) {
                        Log.e("AresAuth", exception?.message, exception)
                        continuation.resume(
                            PlatformResponse.Failure(exception ?: Exception("something wrong"))
                        )
                        loginManager.unregisterCallback(callbackManager)
                    }
                }
            )

            Log.d("AresAuth", "perform click")
            // Opens the login UI; the coroutine stays suspended until the host Activity passes its
            // result to onActivityResult.
            loginManager.logInWithReadPermissions(activity, setOf("email"))
        }
    }

    /**
     * True when the CallbackManager recognised the request code and consumed the result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return callbackManager.onActivityResult(requestCode, resultCode, data)
    }
}
