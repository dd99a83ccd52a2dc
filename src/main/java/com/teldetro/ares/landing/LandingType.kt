/*
 * Enumerates four landing types: startup, settings, subscription packages, other.
 */
package com.teldetro.ares.landing

enum class LandingType {
    STARTUP,
    SETTINGS,
    SUBSCRIPTION_PACKAGES,
    OTHER
}
