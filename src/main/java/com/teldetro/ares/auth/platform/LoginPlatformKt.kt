/*
 * Maps an AuthType to its provider singleton; the when is exhaustive, so any new enum constant
 * must be mapped here before it compiles.
 */
package com.teldetro.ares.auth.platform

import com.teldetro.ares.auth.platform.facebook.FacebookLogin
import com.teldetro.ares.auth.platform.google.GoogleLogin
import com.teldetro.ares.auth.platform.evtetra.EvteTraLogin

fun platform(type: AuthType): LoginPlatform {
    return when (type) {
        AuthType.GOOGLE -> GoogleLogin
        AuthType.FACEBOOK -> FacebookLogin
        AuthType.EVTETRA -> EvteTraLogin
    }
}
