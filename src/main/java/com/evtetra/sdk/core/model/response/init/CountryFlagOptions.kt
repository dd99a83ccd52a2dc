/*
 * Holds the base URL and image extension for country flag images, read from the JSON "url" and
 * "extension" keys.
 */
package com.evtetra.sdk.core.model.response.init

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CountryFlagOptions(
    @Json(name = "url")
    val countryFlagsBaseUrl: String,
    @Json(name = "extension")
    val imageExtension: String
) : Parcelable
