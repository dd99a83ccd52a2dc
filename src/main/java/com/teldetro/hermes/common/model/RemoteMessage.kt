/*
 * Carries a push message across processes as a Parcelable: writeToParcel writes each field in
 * declaration order and Creator.createFromParcel reads them back in the same order, so both must
 * change together. The nullable notification, sendMode and receiptMode are each preceded by an int
 * flag, 0 for null and 1 for present. The data map is written as its size followed by alternating
 * keys and values.
 */
package com.teldetro.hermes.common.model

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
    val data: Map<String, String> = emptyMap(),
    val to: String? = null,
    val from: String? = null,
    val sendMode: Int? = null,
    val receiptMode: Int? = null,
    val token: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(priority)
        parcel.writeInt(originalPriority)
        // Without this flag the reader could not tell whether nested notification fields follow.
        if (notification == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            notification.writeToParcel(parcel, flags)
        }
        parcel.writeInt(ttl)
        parcel.writeLong(sentTime)
        parcel.writeString(messageType)
        parcel.writeString(messageId)
        parcel.writeString(collapseKey)
        // A map of 2 entries writes 2, then key1, value1, key2, value2, and the reader loops over
        // that count.
        parcel.writeInt(data.size)
        data.forEach {
            parcel.writeString(it.key)
            parcel.writeString(it.value)
        }
        parcel.writeString(to)
        parcel.writeString(from)
        if (sendMode == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(sendMode)
        }
        if (receiptMode == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(receiptMode)
        }
        parcel.writeString(token)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RemoteMessage> {
        /**
         * readString can return null, so the map is built with nullable types and then cast to
         * Map<String, String>.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): RemoteMessage {
            return RemoteMessage(
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() != 0) Notification.CREATOR.createFromParcel(parcel) else null,
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { size ->
                    LinkedHashMap<String?, String?>(size).apply {
                        for (i in 0 until size) {
                            put(parcel.readString(), parcel.readString())
                        }
                    } as Map<String, String>
                },
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RemoteMessage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android looks up the static CREATOR field by reflection, and JvmField exposes it as a
         * plain static field.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RemoteMessage> = Creator()
    }
}
