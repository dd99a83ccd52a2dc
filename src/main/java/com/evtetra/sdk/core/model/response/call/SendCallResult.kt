/*
 * A call result parsed from JSON that can also be passed as a Parcelable, carrying an optional
 * reference plus a timeout and a phone number.
 */
package com.evtetra.sdk.core.model.response.call

import android.os.Parcelable

import com.squareup.moshi.Json
import com.evtetra.sdk.core.network.BaseResult
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SendCallResult(
    @field:Json(name = "reference") val reference: String? = null,
    @field:Json(name = "timeout") val timeout: Int,
    @field:Json(name = "phoneNumber") val phoneNumber: String
) : BaseResult(), Parcelable
