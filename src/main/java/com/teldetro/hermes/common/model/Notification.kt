/*
 * Holds the text, look and behaviour settings of a notification as an immutable value that Android
 * can pass through a Parcel. Equality and hashing are written out by hand because the four array
 * fields would otherwise be compared by reference, so two copies with the same arguments would not
 * be equal. writeToParcel and Creator.createFromParcel must handle the fields in the same order
 * and with the same encodings, because a Parcel stores no field names. Android rebuilds instances
 * through CREATOR. Nullable numbers and booleans are sent as a presence flag followed by the
 * value.
 */
package com.teldetro.hermes.common.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * Every field defaults to null except the four plain Booleans. Of those, only isDefaultSound
 * starts true, so an empty Notification() still asks for the default sound.
 */
data class Notification(
        val title: String? = null,
        val titleLocalizationKey: String? = null,
        val titleLocalizationArgs: Array<String>? = null,
        val body: String? = null,
        val bodyLocalizationKey: String? = null,
        val bodyLocalizationArgs: Array<String>? = null,
        val icon: String? = null,
        val sound: String? = null,
        val tag: String? = null,
        val color: String? = null,
        val clickAction: String? = null,
        val channelId: String? = null,
        val link: Uri? = null,
        val imageUrl: Uri? = null,
        val ticker: String? = null,
        val notificationPriority: Int? = null,
        val intentUri: String? = null,
        val notifyId: Int? = null,
        val isSticky: Boolean = false,
        val isDefaultLight: Boolean? = null,
        val isDefaultSound: Boolean = true,
        val isDefaultVibrate: Boolean? = null,
        val eventTime: Long? = null,
        val lightSettings: IntArray? = null,
        val isLocalOnly: Boolean = false,
        val badgeNumber: Int? = null,
        val isAutoCancel: Boolean = false,
        val vibrateConfig: LongArray? = null,
        val visibility: Int? = null
) : Parcelable {
    // Array properties are compared and hashed by content.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes also rejects a null other, because other?.javaClass is then
        // null and cannot equal this class.
        if (javaClass != other?.javaClass) return false

        // Smart cast: after the class check, the cast cannot fail, and the fields of other can be
        // read directly.
        other as Notification

        if (title != other.title) return false
        if (titleLocalizationKey != other.titleLocalizationKey) return false
        // Both arrays null counts as equal, and exactly one null counts as different. Otherwise,
        // the arrays must hold equal elements in the same order, so ["a","b"] and ["b","a"]
        // differ.
        if (titleLocalizationArgs != null) {
            if (other.titleLocalizationArgs == null) return false
            if (!titleLocalizationArgs.contentEquals(other.titleLocalizationArgs)) return false
        } else if (other.titleLocalizationArgs != null) return false
        if (body != other.body) return false
        if (bodyLocalizationKey != other.bodyLocalizationKey) return false
        if (bodyLocalizationArgs != null) {
            if (other.bodyLocalizationArgs == null) return false
            if (!bodyLocalizationArgs.contentEquals(other.bodyLocalizationArgs)) return false
        } else if (other.bodyLocalizationArgs != null) return false
        if (icon != other.icon) return false
        if (sound != other.sound) return false
        if (tag != other.tag) return false
        if (color != other.color) return false
        if (clickAction != other.clickAction) return false
        if (channelId != other.channelId) return false
        if (link != other.link) return false
        if (imageUrl != other.imageUrl) return false
        if (ticker != other.ticker) return false
        if (notificationPriority != other.notificationPriority) return false
        if (intentUri != other.intentUri) return false
        if (notifyId != other.notifyId) return false
        if (isSticky != other.isSticky) return false
        if (isDefaultLight != other.isDefaultLight) return false
        if (isDefaultSound != other.isDefaultSound) return false
        if (isDefaultVibrate != other.isDefaultVibrate) return false
        if (eventTime != other.eventTime) return false
        // lightSettings and vibrateConfig are primitive arrays, and they follow the same
        // null-then-content rule as the string arrays above.
        if (lightSettings != null) {
            if (other.lightSettings == null) return false
            if (!lightSettings.contentEquals(other.lightSettings)) return false
        } else if (other.lightSettings != null) return false
        if (isLocalOnly != other.isLocalOnly) return false
        if (badgeNumber != other.badgeNumber) return false
        if (isAutoCancel != other.isAutoCancel) return false
        if (vibrateConfig != null) {
            if (other.vibrateConfig == null) return false
            if (!vibrateConfig.contentEquals(other.vibrateConfig)) return false
        } else if (other.vibrateConfig != null) return false
        if (visibility != other.visibility) return false

        return true
    }

    /**
     * Kept consistent with equals: array fields use contentHashCode, so any two instances that
     * equals accepts produce the same hash. Each step multiplies the running result by 31 before
     * adding the next field, so field order matters. A null field adds 0, but it still shifts the
     * fields before it.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (titleLocalizationKey?.hashCode() ?: 0)
        result = 31 * result + (titleLocalizationArgs?.contentHashCode() ?: 0)
        result = 31 * result + (body?.hashCode() ?: 0)
        result = 31 * result + (bodyLocalizationKey?.hashCode() ?: 0)
        result = 31 * result + (bodyLocalizationArgs?.contentHashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (sound?.hashCode() ?: 0)
        result = 31 * result + (tag?.hashCode() ?: 0)
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + (clickAction?.hashCode() ?: 0)
        result = 31 * result + (channelId?.hashCode() ?: 0)
        result = 31 * result + (link?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (ticker?.hashCode() ?: 0)
        // A nullable Int adds its own value, because an Int's hash is the number itself. For
        // example, a priority of 2 adds 2, and null adds 0.
        result = 31 * result + (notificationPriority ?: 0)
        result = 31 * result + (intentUri?.hashCode() ?: 0)
        result = 31 * result + (notifyId ?: 0)
        // On the JVM, a Boolean hashes to 1231 for true and 1237 for false, so a false flag still
        // changes the result.
        result = 31 * result + isSticky.hashCode()
        result = 31 * result + (isDefaultLight?.hashCode() ?: 0)
        result = 31 * result + isDefaultSound.hashCode()
        result = 31 * result + (isDefaultVibrate?.hashCode() ?: 0)
        result = 31 * result + (eventTime?.hashCode() ?: 0)
        result = 31 * result + (lightSettings?.contentHashCode() ?: 0)
        result = 31 * result + isLocalOnly.hashCode()
        result = 31 * result + (badgeNumber ?: 0)
        result = 31 * result + isAutoCancel.hashCode()
        result = 31 * result + (vibrateConfig?.contentHashCode() ?: 0)
        result = 31 * result + (visibility ?: 0)
        return result
    }

    override fun describeContents(): Int {
        // No file descriptors are written, so no content flags are reported.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(titleLocalizationKey)
        // A null array is written as length -1, which createStringArray reads back as null, so
        // null and empty arrays stay distinct.
        dest.writeStringArray(titleLocalizationArgs)
        dest.writeString(body)
        dest.writeString(bodyLocalizationKey)
        dest.writeStringArray(bodyLocalizationArgs)
        dest.writeString(icon)
        dest.writeString(sound)
        dest.writeString(tag)
        dest.writeString(color)
        dest.writeString(clickAction)
        dest.writeString(channelId)
        // The Uri is written with its class name so readParcelable can rebuild it. A null Uri
        // round-trips as null.
        dest.writeParcelable(link, flags)
        dest.writeParcelable(imageUrl, flags)
        dest.writeString(ticker)
        // Presence flag: a priority of 2 writes the ints 1 and 2, while null writes only 0. The
        // reader reads the second int only when the flag is nonzero, so the flag and the value
        // must stay in step.
        if (notificationPriority != null) {
            dest.writeInt(1)
            dest.writeInt(notificationPriority)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(intentUri)
        if (notifyId != null) {
            dest.writeInt(1)
            dest.writeInt(notifyId)
        } else {
            dest.writeInt(0)
        }
        // Non-null Booleans take one int each, 1 or 0, with no presence flag.
        dest.writeInt(if (isSticky) 1 else 0)
        // A nullable Boolean takes up to two ints. True writes 1,1, false writes 1,0, and null
        // writes just 0.
        if (isDefaultLight != null) {
            dest.writeInt(1)
            dest.writeInt(if (isDefaultLight) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        dest.writeInt(if (isDefaultSound) 1 else 0)
        if (isDefaultVibrate != null) {
            dest.writeInt(1)
            dest.writeInt(if (isDefaultVibrate) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        // The flag is an int but the value is a long, and the reader must match both widths.
        // Otherwise every later field is misread.
        if (eventTime != null) {
            dest.writeInt(1)
            dest.writeLong(eventTime)
        } else {
            dest.writeInt(0)
        }
        // Like the string arrays, a null int or long array is written as length -1 and comes back
        // as null.
        dest.writeIntArray(lightSettings)
        dest.writeInt(if (isLocalOnly) 1 else 0)
        if (badgeNumber != null) {
            dest.writeInt(1)
            dest.writeInt(badgeNumber)
        } else {
            dest.writeInt(0)
        }
        dest.writeInt(if (isAutoCancel) 1 else 0)
        dest.writeLongArray(vibrateConfig)
        if (visibility != null) {
            dest.writeInt(1)
            dest.writeInt(visibility)
        } else {
            dest.writeInt(0)
        }
    }

    /**
     * Rebuilds a Notification by reading the fields in the order writeToParcel wrote them.
     */
    class Creator : Parcelable.Creator<Notification> {
        override fun createFromParcel(source: Parcel): Notification {
            // Kotlin evaluates named arguments in the order they are written here, not in
            // constructor order. These lines therefore set the read sequence and must match
            // writeToParcel line for line. In each "if (source.readInt() == 0) null else ..." the
            // first read consumes the presence flag, and the value is read only when the flag is
            // nonzero.
            return Notification(
                    title = source.readString(),
                    titleLocalizationKey = source.readString(),
                    titleLocalizationArgs = source.createStringArray(),
                    body = source.readString(),
                    bodyLocalizationKey = source.readString(),
                    bodyLocalizationArgs = source.createStringArray(),
                    icon = source.readString(),
                    sound = source.readString(),
                    tag = source.readString(),
                    color = source.readString(),
                    clickAction = source.readString(),
                    channelId = source.readString(),
                    link = source.readParcelable(Notification::class.java.classLoader),
                    imageUrl = source.readParcelable(Notification::class.java.classLoader),
                    ticker = source.readString(),
                    notificationPriority = if (source.readInt() == 0) null else source.readInt(),
                    intentUri = source.readString(),
                    notifyId = if (source.readInt() == 0) null else source.readInt(),
                    isSticky = source.readInt() != 0,
                    isDefaultLight = if (source.readInt() == 0) null else source.readInt() != 0,
                    isDefaultSound = source.readInt() != 0,
                    isDefaultVibrate = if (source.readInt() == 0) null else source.readInt() != 0,
                    eventTime = if (source.readInt() == 0) null else source.readLong(),
                    lightSettings = source.createIntArray(),
                    isLocalOnly = source.readInt() != 0,
                    badgeNumber = if (source.readInt() == 0) null else source.readInt(),
                    isAutoCancel = source.readInt() != 0,
                    vibrateConfig = source.createLongArray(),
                    visibility = if (source.readInt() == 0) null else source.readInt()
            )
        }

        /**
         * Fills the array with nulls, which the Parcelable contract expects when Android allocates
         * typed arrays of Notification.
         */
        override fun newArray(size: Int): Array<Notification?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Notification> = Creator()
    }
}
