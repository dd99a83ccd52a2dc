/*
 * Holds a backend subscription reply in which every field is nullable and may be omitted.
 */
package com.teldetro.ares.data.model

/**
 * Defaults differ: is_premium starts false and expire_date empty, while the other fields start
 * null.
 */
data class BackendSubscriptionResult(
    val success: Boolean? = null,
    val error: String? = null,
    val is_premium: Boolean? = false,
    val expire_date: String? = "",
    val current_subscription_expiration_date: String? = null,
    val current_subscription_expiry_date: String? = null
)
