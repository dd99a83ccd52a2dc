/*
 * Maps the JSON key "package", a Kotlin keyword, to packageName; Parcelable lets it pass between
 * Android components.
 */
package com.evtetra.sdk.core.model.response.init

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AppPackageListItem(
    @Json(name = "package")
    val packageName: String
) : Parcelable
