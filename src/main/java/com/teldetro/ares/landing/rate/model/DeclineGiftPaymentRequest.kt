/*
 * Immutable value holder for a single deeplink string.
 */
package com.teldetro.ares.landing.rate.model

data class DeclineGiftPaymentRequest(val deeplink: String)
