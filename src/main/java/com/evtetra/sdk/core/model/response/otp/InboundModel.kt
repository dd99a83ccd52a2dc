/*
 * Carries an inbound SMS description (phone number, message text, deeplink) that Moshi fills from
 * JSON and Android can pass as a Parcelable. Writing and reading must keep the same three-string
 * order.
 */
package com.evtetra.sdk.core.model.response.otp

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class InboundModel constructor(
    @Json(name = "phoneNumber")
    val phoneNumber: String,

    @Json(name = "text")
    val smsMessage: String,

    @Json(name = "deeplink")
    val deeplink: String,
) : Parcelable {

    /**
     * Reads fields in the order writeToParcel writes them; the !! throws if any string was written
     * as null.
     */
    internal constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phoneNumber)
        parcel.writeString(smsMessage)
        parcel.writeString(deeplink)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InboundModel> {
        override fun createFromParcel(parcel: Parcel): InboundModel {
            return InboundModel(parcel)
        }

        override fun newArray(size: Int): Array<InboundModel?> {
            return arrayOfNulls(size)
        }
    }
}
