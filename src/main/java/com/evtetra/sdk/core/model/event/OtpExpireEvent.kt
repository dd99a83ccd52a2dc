/*
 * Holds the phone number, country code and reference of an expired code as a Parcelable value, so
 * it can be passed through an Android Parcel.
 */
package com.evtetra.sdk.core.model.event

import android.os.Parcel
import android.os.Parcelable

internal data class OtpExpireEvent(
    val phoneNumber: String?,
    val countryCode: String?,
    val reference: String?,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(phoneNumber)
            writeString(countryCode)
            writeString(reference)
        }
    }

    @Suppress("unused")
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OtpExpireEvent> {
            // Reads the three strings in the same order writeToParcel writes them; if the two
            // orders differ, values land in the wrong fields.
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                OtpExpireEvent(
                    phoneNumber = readString(),
                    countryCode = readString(),
                    reference = readString(),
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<OtpExpireEvent>(size)
        }
    }
}
