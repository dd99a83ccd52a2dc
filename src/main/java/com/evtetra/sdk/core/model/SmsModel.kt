/*
 * Pairs an SMS message body with a phone number; both are required.
 */
package com.evtetra.sdk.core.model

data class SmsModel(
    val message: String,
    val phoneNumber: String
)
