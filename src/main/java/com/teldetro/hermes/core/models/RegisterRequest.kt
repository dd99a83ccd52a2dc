/*
 * Holds the JSON body for token registration; Gson uses the property names as written, so the mix
 * of camelCase and snake_case names become the wire keys.
 */
package com.teldetro.hermes.core.models

data class RegisterRequest(
        // mandatory
        val bundleId : String,
        val platform : String,
        val uuid : String,
        val languageCode : String,
        val country_code : String,
        val token : String,
        val app_version : String,
        val os_version : String,

        val time_zone : String,
        val advertise_attribution : Map<String, String>?,
        val applicationId : String? = null // optional

)
