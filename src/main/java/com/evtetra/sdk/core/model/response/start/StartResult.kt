/*
 * Moshi-parsed start result extending BaseResult with a deeplink and a reference, both nullable
 * and defaulting to null.
 */
package com.evtetra.sdk.core.model.response.start

import com.squareup.moshi.Json
import com.evtetra.sdk.core.network.BaseResult

internal data class StartResult(
    @Json(name = "deeplink")
    val deeplink: String? = null,
    @Json(name = "reference")
    val reference: String? = null,
) : BaseResult()
