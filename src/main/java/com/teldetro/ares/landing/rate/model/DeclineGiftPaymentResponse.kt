/*
 * Immutable value holder for a single boolean success flag.
 */
package com.teldetro.ares.landing.rate.model

data class DeclineGiftPaymentResponse(val success: Boolean)
