/*
 * Request body with country code, time zone, device name and call-permission flag; Moshi writes
 * timeZone as "timezone" and the flag as "isCallPermissionGranted".
 */
package com.evtetra.sdk.core.model.request.init

import com.squareup.moshi.Json
import com.evtetra.sdk.core.network.BaseRequest

internal data class InitRequest(
    @Json(name = "countryCode")
    val countryCode: String,
    @Json(name = "timezone")
    val timeZone: String,
    @Json(name = "deviceName")
    val deviceName: String,
    @Json(name = "isCallPermissionGranted")
    val callPermissionGranted: Boolean,
) : BaseRequest()
