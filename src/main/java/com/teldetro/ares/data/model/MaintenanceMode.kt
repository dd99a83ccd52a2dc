/*
 * Pairs an enabled flag with a message; neither has a default, so both must be passed.
 */
package com.teldetro.ares.data.model

data class MaintenanceMode(
    val isEnabled: Boolean,
    val message: String
)
