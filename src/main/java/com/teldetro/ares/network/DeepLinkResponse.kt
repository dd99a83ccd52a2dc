/*
 * Moves a deep-link type and a service response string through an Android Parcel, writing the
 * enum's name and then the string, and reading them back in that order.
 */
package com.teldetro.ares.network

import android.os.Parcel
import android.os.Parcelable

data class DeepLinkResponse(
    val deepLinkType: DEEP_LINK_TYPE,
    val serviceResponse: String,
) : Parcelable {
    /**
     * Reading throws if either string is null, and valueOf throws if no DEEP_LINK_TYPE constant
     * has that name.
     */
    constructor(parcel: Parcel) : this(
        DEEP_LINK_TYPE.valueOf(parcel.readString()!!),
        parcel.readString()!!,
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deepLinkType.name)
        parcel.writeString(serviceResponse)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeepLinkResponse> {
        override fun createFromParcel(parcel: Parcel): DeepLinkResponse {
            return DeepLinkResponse(parcel)
        }

        override fun newArray(size: Int): Array<DeepLinkResponse?> {
            return arrayOfNulls(size)
        }
    }
}
