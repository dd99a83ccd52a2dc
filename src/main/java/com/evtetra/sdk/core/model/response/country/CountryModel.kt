/*
 * Describes one country read from JSON: country and phone codes, a display title, and the inbound
 * and flash-call flags.
 */
package com.evtetra.sdk.core.model.response.country

import com.squareup.moshi.Json

data class CountryModel(
    @Json(name = "countryCode")
    val countryCode: String,
    @Json(name = "phoneCode")
    val phoneCode: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "inbound")
    val inbound: Boolean,
    @Json(name = "flashCall")
    val flashCall: Boolean
)
