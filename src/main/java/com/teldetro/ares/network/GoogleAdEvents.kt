/*
 * Holds one ad event record, whose eighteen fields are all optional, and moves it through an
 * Android Parcel. writeToParcel writes the fields in declaration order. The Parcel constructor
 * reads them back in exactly that order, so a field that is added, removed or moved must be
 * changed on both sides together. CREATOR rebuilds instances, and GoogleDeepLink uses it to read
 * its events one after another from a shared parcel.
 */
package com.teldetro.ares.network

import android.os.Parcel
import android.os.Parcelable

data class GoogleAdEvents(
    val ad_event_id: String? = null,
    val conversion_metric: String? = null,
    val interaction_type: String? = null,
    val campaign_type: String? = null,
    val campaign_id: Long? = null,
    val campaign_name: String? = null,
    val ad_type: String? = null,
    val external_customer_id: Long? = null,
    val location: Long? = null,
    val network_type: String? = null,
    val network_subtype: String? = null,
    val video_id: String? = null,
    val keyword: String? = null,
    val match_type: String? = null,
    val placement: String? = null,
    val ad_group_id: Long? = null,
    val creative_id: Long? = null,
    val timestamp: String? = null
) : Parcelable {
    /**
     * Each Long field takes either one slot or two: for example, campaign_id = 42 reads the flag 1
     * and then 42, while a null campaign_id reads only the flag 0, and the next field follows at
     * once.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString()
    )

    // Nullable longs are written as a presence flag followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ad_event_id)
        parcel.writeString(conversion_metric)
        parcel.writeString(interaction_type)
        parcel.writeString(campaign_type)
        // Because no Long is written for null, a null campaign_id moves campaign_name one slot
        // earlier than a present one does, and the reader's flag check is what keeps the two sides
        // lined up.
        if (campaign_id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(campaign_id)
        }
        parcel.writeString(campaign_name)
        parcel.writeString(ad_type)
        // external_customer_id and location are written back to back, so each needs its own flag.
        if (external_customer_id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(external_customer_id)
        }
        if (location == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(location)
        }
        parcel.writeString(network_type)
        parcel.writeString(network_subtype)
        parcel.writeString(video_id)
        parcel.writeString(keyword)
        parcel.writeString(match_type)
        parcel.writeString(placement)
        // ad_group_id and creative_id use the same flag-then-value layout as campaign_id; the
        // reader must match them in this order.
        if (ad_group_id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(ad_group_id)
        }
        if (creative_id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(creative_id)
        }
        // timestamp must stay last on both sides, so that a reader of a list can start the next
        // event exactly where this one ends.
        parcel.writeString(timestamp)
    }

    /**
     * Returns 0 because only strings and numbers are written, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoogleAdEvents> {
        override fun createFromParcel(parcel: Parcel): GoogleAdEvents {
            return GoogleAdEvents(parcel)
        }

        override fun newArray(size: Int): Array<GoogleAdEvents?> {
            return arrayOfNulls(size)
        }
    }
}
