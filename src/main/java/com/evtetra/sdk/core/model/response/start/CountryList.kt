/*
 * Moshi model for one country entry; all three fields are nullable and default to null.
 */
package com.evtetra.sdk.core.model.response.start

import com.squareup.moshi.Json

data class CountryList (
    @Json(name = "countryCode")
    val countryCode: String? = null,
    @Json(name = "phoneCode")
    val phoneCode: String? = null,
    @Json(name = "countryName")
    val countryName: String? = null
)
