/*
 * Holds one localization key/value pair that Moshi parses from JSON through the field annotations
 * and that Android passes between components as a Parcelable.
 */
package com.evtetra.sdk.core.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class LocalizationListItem(
    @field:Json(name = "value")
    val value: String? = null,
    @field:Json(name = "key")
    val key: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * The value is written before the key, and createFromParcel reads them in that same order;
     * either may be null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
        dest.writeString(key)
    }

    companion object CREATOR : Parcelable.Creator<LocalizationListItem> {
        override fun createFromParcel(parcel: Parcel) = LocalizationListItem(
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<LocalizationListItem>(size)
    }
}
