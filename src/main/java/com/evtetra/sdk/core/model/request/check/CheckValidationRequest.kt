/*
 * Request body holding one reference, which Moshi serializes under the JSON key "reference".
 */
package com.evtetra.sdk.core.model.request.check

import com.squareup.moshi.Json
import com.evtetra.sdk.core.network.BaseRequest

internal data class CheckValidationRequest(
    @Json(name = "reference")
    val referenceId: String,
) : BaseRequest()
