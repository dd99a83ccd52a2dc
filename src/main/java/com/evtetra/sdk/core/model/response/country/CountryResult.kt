/*
 * Wraps the JSON "list" array of countries as a BaseResult response.
 */
package com.evtetra.sdk.core.model.response.country

import com.squareup.moshi.Json
import com.evtetra.sdk.core.network.BaseResult

data class CountryResult(
    @Json(name = "list")
    val list: List<CountryModel>
) : BaseResult()
