/*
 * Carries the texts for the verification provider screen. Every field is nullable and has an
 * English default, so a caller can override only the texts it needs.
 */
package com.evtetra.sdk.ui.verificationprovider

data class VerificationProviderScreenModel(
    val verificationProviderTitle: String? = "Verify your phone number!",
    val verificationProviderDescFirst: String? =
        "Select a messaging app to verify your phone number.",
    val verificationProviderDescSecond: String? =
        "Click on the messaging app you select and send us the code.",
    val verificationProviderWhatsapp: String? = "Verify via WhatsApp",
    val verificationProviderTelegram: String? = "Verify via WhatsApp",
    val verificationProviderViber: String? = "Verify via WhatsApp",
    val verificationProviderSmsTitle: String? = "Don't use any of these apps?",
    val verificationProviderSmsButtonText: String? = "Click to verify via SMS."
)
