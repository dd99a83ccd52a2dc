package com.teldetro.ares.network

import android.os.Parcel
import android.os.Parcelable

/** An image search option the backend offers, by its name. */
data class ImageSearchOption(val name: String? = null) : Parcelable {
    /**
     * Only name is written, and it may be null; createFromParcel must read back this one string in
     * the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(name)

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ImageSearchOption> {
            override fun createFromParcel(parcel: Parcel) = ImageSearchOption(parcel.readString())
            override fun newArray(size: Int) = arrayOfNulls<ImageSearchOption>(size)
        }
    }
}
