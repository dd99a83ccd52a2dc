/*
 * Carries an optional list of ad events, optional error strings and an optional attribution flag
 * through an Android Parcel. The event list is written as a presence flag, a count and then each
 * event inline, followed by the errors and then the flag. The constructor reads them back in the
 * same order.
 */
package com.teldetro.ares.network

import android.os.Parcel
import android.os.Parcelable

data class GoogleDeepLink(
    val ad_events: List<GoogleAdEvents>? = null,
    val errors: List<String>? = null,
    val attributed: Boolean? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else mutableListOf<GoogleAdEvents>().apply {
            // The events are read one after another from the same parcel, so each GoogleAdEvents
            // must consume exactly what it wrote.
            repeat(parcel.readInt()) {
                add(GoogleAdEvents.createFromParcel(parcel))
            }
        },
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (ad_events == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(ad_events.size)
            ad_events.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeStringList(errors)
        // The Boolean takes two Ints: 0 alone for null, or 1 followed by 1 for true or 0 for
        // false.
        if (attributed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (attributed) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoogleDeepLink> {
        override fun createFromParcel(parcel: Parcel): GoogleDeepLink {
            return GoogleDeepLink(parcel)
        }

        override fun newArray(size: Int): Array<GoogleDeepLink?> {
            return arrayOfNulls(size)
        }
    }
}
