/*
 * Holds whether a landing shows, why it doesn't, and its configuration.
 */
package com.teldetro.ares.landing

data class LandingWrapper(
        val show: Boolean,
        val non_shown_reason:String?,
        val landing: LandingConfig
)
