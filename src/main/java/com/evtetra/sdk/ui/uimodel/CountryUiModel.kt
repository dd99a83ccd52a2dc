/*
 * Holds one country's dialing and display data and makes it Parcelable by hand so it can travel
 * inside a Bundle or Intent. writeToParcel and Creator.createFromParcel must keep the same field
 * order: three strings, two flags as ints, then the flag image string.
 */
package com.evtetra.sdk.ui.uimodel

import android.os.Parcel
import android.os.Parcelable

data class CountryUiModel(
    val countryCode: String,
    val phoneCode: String,
    val title: String,
    val inbound: Boolean,
    val flashCall: Boolean,
    val flagImageUrl: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CountryUiModel> = Creator()
    }

    class Creator : Parcelable.Creator<CountryUiModel> {
        /**
         * Reads the fields in exactly the order writeToParcel wrote them, so a mismatched order
         * would swap values silently. Any string that comes back null makes `!!` throw.
         */
        override fun createFromParcel(parcel: Parcel): CountryUiModel {
            return CountryUiModel(
                countryCode = parcel.readString()!!,
                phoneCode = parcel.readString()!!,
                title = parcel.readString()!!,
                inbound = parcel.readInt() != 0,
                flashCall = parcel.readInt() != 0,
                flagImageUrl = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CountryUiModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(countryCode)
        parcel.writeString(phoneCode)
        parcel.writeString(title)
        // Each boolean is written as 1 or 0, and createFromParcel treats any nonzero int as true.
        parcel.writeInt(if (inbound) 1 else 0)
        parcel.writeInt(if (flashCall) 1 else 0)
        parcel.writeString(flagImageUrl)
    }
}
