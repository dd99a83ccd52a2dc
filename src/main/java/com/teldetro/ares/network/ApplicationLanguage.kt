/*
 * Holds a language's display name and code as a Parcelable, so Android can pass it between
 * components. writeToParcel writes name, then code.
 */
package com.teldetro.ares.network

import android.os.Parcel
import android.os.Parcelable

data class ApplicationLanguage(
    val name: String,
    val code: String
) : Parcelable {
    /**
     * Reads in the same order as writeToParcel. A null string in the parcel makes !! throw.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
    ) {

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(code)
    }

    /**
     * Named CREATOR because Android's Parcelable mechanism looks up that static field.
     */
    companion object CREATOR : Parcelable.Creator<ApplicationLanguage> {
        override fun createFromParcel(parcel: Parcel): ApplicationLanguage {
            return ApplicationLanguage(parcel)
        }

        override fun newArray(size: Int): Array<ApplicationLanguage?> {
            return arrayOfNulls(size)
        }
    }
}
