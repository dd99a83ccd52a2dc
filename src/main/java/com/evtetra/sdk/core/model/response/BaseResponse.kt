/*
 * A generic envelope that Moshi parses into: an optional meta block plus a result whose BaseResult
 * type the caller picks.
 */
package com.evtetra.sdk.core.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.evtetra.sdk.core.model.Meta
import com.evtetra.sdk.core.network.BaseResult

@JsonClass(generateAdapter = true)
internal open class BaseResponse<T: BaseResult> {

    @field:Json(name = "meta")
    var meta: Meta? = null
        private set

    @field:Json(name = "result")
    lateinit var result: T

}
