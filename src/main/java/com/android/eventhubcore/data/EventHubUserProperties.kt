/*
 * Mutable holder for a uuid, a country code and a language code string.
 */
package com.android.eventhubcore.data

data class EventHubUserProperties(
    var uuid: String,
    var countryCode: String,
    var languageCode: String
)
