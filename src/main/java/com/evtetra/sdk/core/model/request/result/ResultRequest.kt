/*
 * Sends one session_id, which Moshi writes under the same snake_case JSON key.
 */
package com.evtetra.sdk.core.model.request.result

import com.squareup.moshi.Json
import com.evtetra.sdk.core.network.BaseRequest

internal data class ResultRequest(
    @field:Json(name = "session_id") val session_id: String
) : BaseRequest()
