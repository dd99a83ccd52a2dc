package com.teldetro.ares.landing

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The test device's Google Play services: Robolectric's device has none, a phone that sells
 * through Play has them. Used with instrumentedPackages "com.google.android.gms.common".
 */
@Implements(GoogleApiAvailability::class)
class PlayServicesOnDevice {
    /**
     * This always reports SUCCESS, whatever the context, so code that checks for Play services
     * continues as it would on a phone with them.
     */
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
}
