/*
 * Carries a session id and validation status read from JSON; both default to null when the key is
 * absent, and Parcelable lets the object pass between Android components.
 */
package com.evtetra.sdk.core.model.response.check

import android.os.Parcelable
import com.squareup.moshi.Json
import com.evtetra.sdk.core.network.BaseResult
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CheckValidationResult(
    @Json(name = "sessionId")
    val sessionId: String? = null,
    @Json(name = "validationStatus")
    val validationStatus: Boolean? = null
) : BaseResult(), Parcelable
