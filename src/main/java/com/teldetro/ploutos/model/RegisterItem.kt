package com.teldetro.ploutos.model

/**
 * Every field is optional and null by default; nothing here checks which ones are filled.
 */
data class RegisterItem(
    var uuid: String? = null,
    var platform: String? = null,
    var advertiseId: String? = null,
    var adjustId: String? = null,
    var advertiseAttributions: Map<String, String>? = null,
    var attributionTrackerIds: Map<String, String>? = null,
    var appVersion: String? = null,
    var apiKey: String? = null,
    var countryCode: String? = null,
    var languageCode: String? = null
)
