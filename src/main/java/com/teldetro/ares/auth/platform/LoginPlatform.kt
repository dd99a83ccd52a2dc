/*
 * Contract every provider implements: a suspending login started from an Activity, and a hook that
 * receives that Activity's results.
 */
package com.teldetro.ares.auth.platform

import android.app.Activity
import android.content.Context
import android.content.Intent

interface LoginPlatform {
    suspend fun login(activity: Activity): PlatformResponse

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    /**
     * Default reports Failure, so only a provider that overrides this can restore an existing
     * session without UI.
     */
    fun checkAlreadySignedIn(context: Context): PlatformResponse {
        return PlatformResponse.Failure(Exception("platform does not support checking if user signed in"))
    }
}
