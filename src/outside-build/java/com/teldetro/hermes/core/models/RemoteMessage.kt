/*
 * A data class holding a remote push message that can travel between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and the private Parcel constructor
 * reads them back in that same order, so any change to one must be mirrored in the other. The
 * nullable notification, sendMode and receiptMode are each preceded by a 1 or 0 presence int, and
 * the data map is written as a count followed by key/value string pairs. CREATOR is the entry
 * point Android uses to rebuild instances.
 */
package com.teldetro.hermes.core.models

import android.os.Parcel
import android.os.Parcelable

data class RemoteMessage(
    val priority: Int,
    val originalPriority: Int,
    val notification: Notification? = null,
    val ttl: Int,
    val sentTime: Long,
    val messageType: String? = null,
    val messageId: String? = null,
    val collapseKey: String? = null,
    val data: Map<String, String> = mapOf(),
    val to: String? = null,
    val from: String? = null,
    val sendMode: Int? = null,
    val receiptMode: Int? = null,
    val token: String? = null
) : Parcelable{
    /**
     * Each read must match the write order in writeToParcel, or every later field is read from the
     * wrong position.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() != 0)
            Notification.CREATOR.createFromParcel(parcel)
        else null,
        parcel.readInt(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        mutableMapOf<String, String>().apply {
            // The pair count is read once, when the range is built. For data {"a" to "b"} the
            // parcel holds 1, "a", "b", so the loop runs once.
            for (x in 0 until parcel.readInt()) {
                // Arguments are evaluated left to right, so the key is read before the value,
                // matching the write order.
                put(parcel.readString(), parcel.readString())
            }
        },
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0)
            parcel.readInt()
        else null,
        if (parcel.readInt() != 0)
            parcel.readInt()
        else null,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(priority)
            writeInt(originalPriority)
            // The 1/0 flag tells the reader whether a Notification follows, because null cannot be
            // written as a nested Parcelable here.
            if (notification != null) {
                writeInt(1)
                // The notification writes its fields inline, and Notification.CREATOR reads them
                // back from the same parcel.
                notification.writeToParcel(this, 0)
            } else {
                writeInt(0)
            }
            writeInt(ttl)
            writeLong(sentTime)
            writeString(messageType)
            writeString(messageId)
            writeString(collapseKey)
            writeInt(data.size)
            for ((key, value) in data) {
                writeString(key)
                writeString(value)
            }
            writeString(to)
            writeString(from)
            if (sendMode != null) {
                writeInt(1)
                writeInt(sendMode)
            } else {
                writeInt(0)
            }
            if (receiptMode != null) {
                writeInt(1)
                writeInt(receiptMode)
            } else {
                writeInt(0)
            }
            writeString(token)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RemoteMessage> {
        override fun createFromParcel(parcel: Parcel): RemoteMessage = RemoteMessage(parcel)

        override fun newArray(size: Int): Array<RemoteMessage?> = arrayOfNulls(size)
    }
}
