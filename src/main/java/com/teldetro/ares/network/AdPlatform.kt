/*
 * Carries one ad placement's settings across Android component boundaries by flattening them into
 * a Parcel and rebuilding them. writeToParcel writes three strings, then status and priority, then
 * the string list, then platform_status, and Creator.createFromParcel reads them back in that same
 * order. Both methods must therefore change together.
 */
package com.teldetro.ares.network

import android.os.Parcel
import android.os.Parcelable

data class AdPlatform(
    val placement_name: String? = null,
    val placement_key: String? = null,
    val provider: String? = null,
    val status: Boolean? = null,
    val priority: Int? = null,
    val unitid_list: List<String>? = null,
    val platform_status: Boolean? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdPlatform> = Creator()
    }

    class Creator : Parcelable.Creator<AdPlatform> {
        override fun createFromParcel(parcel: Parcel): AdPlatform {
            // Within each conditional, the first readInt takes the presence flag and the second
            // runs only when the flag is nonzero; e.g. ints 1,0 give status false, while a lone 0
            // gives null and consumes one int.
            return AdPlatform(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AdPlatform?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(placement_name)
        parcel.writeString(placement_key)
        parcel.writeString(provider)
        // Nullable values are written as a presence flag followed by the value
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // true is stored as 1 and false as 0, matching the read side's != 0 test.
            parcel.writeInt(if (status) 1 else 0)
        }
        if (priority == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(priority)
        }
        // The list sits between priority and platform_status, and createStringArrayList reads it
        // at that position.
        parcel.writeStringList(unitid_list)
        if (platform_status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (platform_status) 1 else 0)
        }
    }
}
