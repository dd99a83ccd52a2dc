/*
 * Bundles the country code, the installed-apps string and the validation app for serialization.
 */
package com.evtetra.sdk.core.model.request.start

import com.squareup.moshi.Json
import com.evtetra.sdk.core.network.BaseRequest

internal data class StartRequest(
    @field:Json(name = "countryCode") val countryCode: String,
    @field:Json(name = "installedApps") val installedApps: String,
    @Json(name = "app") val validationApp: String
) : BaseRequest()
