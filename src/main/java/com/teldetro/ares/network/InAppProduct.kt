package com.teldetro.ares.network

import android.os.Parcel
import android.os.Parcelable

/** A store product the backend offers, by its store code. */
data class InAppProduct(val code: String? = null) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(code)

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InAppProduct> {
            override fun createFromParcel(parcel: Parcel) = InAppProduct(parcel.readString())
            override fun newArray(size: Int) = arrayOfNulls<InAppProduct>(size)
        }
    }
}
