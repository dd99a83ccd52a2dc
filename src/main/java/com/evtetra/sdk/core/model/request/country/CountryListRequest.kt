/*
 * Request body that Moshi serializes to JSON with a single countryCode field.
 */
package com.evtetra.sdk.core.model.request.country

import com.squareup.moshi.Json
import com.evtetra.sdk.core.network.BaseRequest

internal data class CountryListRequest(
    @Json(name = "countryCode")
    val countryCode: String,
) : BaseRequest()
