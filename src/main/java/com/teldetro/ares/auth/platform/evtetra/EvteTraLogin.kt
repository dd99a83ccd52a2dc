package com.teldetro.ares.auth.platform.evtetra

import android.app.Activity
import android.content.Intent
import com.evtetra.sdk.EvteTra
import com.evtetra.sdk.EvteTraOptions
import com.evtetra.sdk.VerifyCompleteListener
import com.evtetra.sdk.base.EvteTraError
import com.teldetro.ares.auth.platform.LoginPlatform
import com.teldetro.ares.auth.platform.PlatformCallback
import com.teldetro.ares.auth.platform.PlatformResponse
import kotlin.coroutines.suspendCoroutine

/**
 * Phone number sign-in through the EvteTra verification SDK; its session id is the token.
 */
internal object EvteTraLogin : LoginPlatform {
    /**
     * One callback holder serves every login call. The listener unregisters it after each result,
     * so a later report cannot resume a login that has already finished.
     */
    private val callbacks = PlatformCallback()

    private val listener = object : VerifyCompleteListener {
        override fun onSuccess(sessionId: String) {
            callbacks.onSuccess(PlatformResponse.Success(sessionId))
            callbacks.unregister()
        }

        override fun onFail(error: EvteTraError) {
            callbacks.onError(Exception(error.message))
            callbacks.unregister()
        }
    }

    /**
     * Resumes when the SDK reports, which for a new verification is when the host activity
     * forwards the SDK's result to onActivityResult.
     */
    override suspend fun login(activity: Activity): PlatformResponse = suspendCoroutine { continuation ->
        callbacks.register(continuation)
        // The SDK is initialised with default options before every verification, not once per
        // process.
        EvteTra.init(activity, EvteTraOptions())
        EvteTra.startVerification(activity, listener)
    }

    /**
     * Claims only its own request code and returns false for any other, so the host can pass that
     * result elsewhere.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode != VERIFICATION_REQUEST_CODE) return false
        EvteTra.onActivityResult(requestCode, resultCode, data)
        return true
    }

    private const val VERIFICATION_REQUEST_CODE = 2101
}
