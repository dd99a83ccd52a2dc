/*
 * Moshi-mapped reply to a validation check, with nullable date, phone number and validation type
 * kept as plain strings.
 */
package com.evtetra.sdk.core.model.response.result

import com.squareup.moshi.Json
import com.evtetra.sdk.core.network.BaseResult

class CheckResult constructor(

    @Json(name = "validationDate")
    val validationDate: String? = null,

    @Json(name = "phoneNumber")
    val phoneNumber: String? = null,

    @Json(name = "validationType")
    val validationType: String? = null
) : BaseResult()
