package com.teldetro.ares.landing

/**
 * The `action` sent to the `landing` endpoint: the landing type's name for the typed entry points
 * (STARTUP, SETTINGS, SUBSCRIPTION_PACKAGES), the caller's own action for OTHER.
 */
fun String.toActionKeys(landingType: LandingType): String =
    if (landingType == LandingType.OTHER) this else landingType.name
