/*
 * Wraps Google Sign-In's Intent-based flow in a suspending login. login launches the sign-in
 * Activity with RC_SIGN_IN and parks its continuation in the shared PlatformCallback. The host
 * must forward the result to onActivityResult, which reads the account and resumes that
 * continuation exactly once. checkAlreadySignedIn builds the same kind of Success from the last
 * cached account, with no UI.
 */
package com.teldetro.ares.auth.platform.google

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.teldetro.ares.auth.platform.LoginPlatform
import com.teldetro.ares.auth.platform.PlatformCallback
import com.teldetro.ares.auth.platform.PlatformResponse
import kotlin.coroutines.suspendCoroutine

/**
 * Request code tagging the sign-in Activity; onActivityResult claims only results carrying it.
 */
private const val RC_SIGN_IN = 9876
internal object GoogleLogin : LoginPlatform {
    /**
     * Needs an Activity to look up the web client ID resource, so it is built lazily inside login.
     */
    private lateinit var gso: GoogleSignInOptions
    /**
     * Holds the single pending login; a second login before the first finishes replaces the
     * earlier continuation.
     */
    private val callbacks = PlatformCallback()

    override suspend fun login(activity: Activity): PlatformResponse = suspendCoroutine { continuation ->
        if (!::gso.isInitialized) {
            // built on the first login only and reused afterwards
            val webClientIdResId =
                activity.resources.getIdentifier("default_web_client_id", "string", activity.packageName)
            gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(activity.getString(webClientIdResId))
                .requestEmail()
                .build()
        }

        // A client is created per call from the cached options.
        val mGoogleSignInClient = GoogleSignIn.getClient(activity, gso)
        activity.startActivityForResult(mGoogleSignInClient.signInIntent,
            RC_SIGN_IN
        )
        // Parked here until handleSignInResult resumes it with Success or Failure.
        callbacks.register(continuation)
    }

    /**
     * Reads the cached account synchronously; a missing ID token becomes an empty string rather
     * than a failure.
     */
    override fun checkAlreadySignedIn(context: Context): PlatformResponse {
        return GoogleSignIn.getLastSignedInAccount(context)?.let { account ->
            val token = account.idToken ?: ""
            val granted = account.grantedScopes.map { it.scopeUri }.toSet()
            // Denied means requested but not granted: requested {email, profile} with granted
            // {profile} gives denied {email}.
            val denied = (account.requestedScopes - account.grantedScopes).map { it.scopeUri }.toSet()

            PlatformResponse.Success(token, granted, denied)
        } ?: PlatformResponse.Failure(Exception("user isn't signed in"))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode == RC_SIGN_IN) {
            // Decoded even when data is null; any failure surfaces when getResult is called.
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(task)
            return true
        }

        // Other request codes belong to other components and are left for them.
        return false
    }

    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // getResult throws ApiException when sign-in failed or was cancelled, so a user abort
            // ends as Failure, not Cancel.
            val account = completedTask.getResult(ApiException::class.java)
            if (account != null) {
                val token = account.idToken ?: ""
                val granted = account.grantedScopes.map { it.scopeUri }.toSet()
                val denied = (account.requestedScopes - account.grantedScopes).map { it.scopeUri }.toSet()

                // Resume first, then clear, so the finished continuation is never resumed again.
                callbacks.onSuccess(PlatformResponse.Success(token, granted, denied))
                callbacks.unregister()
            } else {
                callbacks.onError(Exception("account null"))
                callbacks.unregister()
            }
        } catch (e: ApiException) {
            callbacks.onError(e)
            callbacks.unregister()
        }
    }
}
