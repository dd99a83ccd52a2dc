package com.evtetra.sdk.core.network

import com.squareup.moshi.Json
import com.evtetra.sdk.EvteTra

open class BaseRequest {
    /**
     * Read from EvteTra.p each time a request object is constructed.
     */
    @Json(name = "bundleId")
    var bundleId = EvteTra.p
}
