package com.teldetro.hermes.core.models

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

public data class Notification (
    /**
     * Gets the notification title, which appears in the first line of the notification.
     *
     * @return The notification title.
     */
    val title: String? = null,
    /**
     * Gets the notification title localization key, which specifies a localized string.resource
     * to use as the title of the notification.
     *
     * @return The notication title localization key.
     */
        val titleLocalizationKey: String? = null,
    /**
     * Gets the notification title localization arguments for the key.
     * @return The notification title localization arguments array.
     */
        val titleLocalizationArgs: Array<String>? = null,
    /**
     * Gets the notification body text, which appears in the body of the notification.
     *
     * @return The notification body text.
     */
        val body: String? = null,
    /**
     * Gets the notification body text localization key, which specifies a localized string
     * resource to use as the body text of the notification.
     *
     * @return The notication body text localization key.
     */
        val bodyLocalizationKey: String? = null,
    /**
     * Gets the notification body text localization arguments for the key.
     */
        val bodyLocalizationArgs: Array<String>? = null,
    /**
     * Gets the notification icon.
     *
     * @return The notification icon.
     */
        val icon: String? = null,
    /**
     * @return The notification sound to play.
     */
        val sound: String? = null,
    /**
     * Gets the notication tag.
     *
     * @return The notification tag.
     */
        val tag: String? = null,
    /**
     * Gets the notification color.
     *
     * @return The notification color.
     */
        val color: String? = null,
    /**
     * @return The notification's click action.
     */
        val clickAction: String? = null,
    /**
     * Gets the Android notification channel id.
     *
     * @return The notification channel id.
     */
        val channelId: String? = null,
    /**
     * @return The notification link.
     */
        val link: Uri? = null,
    /**
     * Gets the notification image URL.
     *
     * @return The notification image URL.
     */
        val imageUrl: Uri? = null,
    /**
     * Gets the Android notification ticker text.
     *
     * @return The notification ticker.
     */
        val ticker: String? = null,
    /**
     * Gets the Android notification priority.
     *
     * @return The notification priority.
     */
        val notificationPriority: Int? = null,
    /**
     * The Android notification target URI.
     *
     * @return The Android notification target URI.
     */
        val intentUri: String? = null,
    /**
     * The event ID, identifying this notification
     */
        val notifyId: Int? = null,
    /**
     * The sticky event
     */
        val isSticky: Boolean = false,
    /**
     * Default light config ref
     */
        val isDefaultLight: Boolean? = null,
    /**
     * Default sound config ref
     */
        val isDefaultSound: Boolean = true,
    /**
     * Default vibrate config ref
     */
        val isDefaultVibrate: Boolean? = null,
    /**
     * Indicates when the event that this notification is referring to occurred.
     */
        val eventTime: Long? = null,
    /**
     * Light settings of the notification.
     */
        val lightSettings: IntArray? = null,
    /**
     * Whether the notification is local only.
     */
        val isLocalOnly: Boolean = false,
    /**
     * Badge number of the notification.
     */
        val badgeNumber: Int? = null,
    /**
     * Whether the notification is cancelled automatically.
     */
        val isAutoCancel: Boolean = false,
    /**
     * Vibration pattern of the notification.
     */
        val vibrateConfig: LongArray? = null,

    /**
     * Visibility of the notification.
     */
        val visibility: Int? = null
) : Parcelable {

    // Arrays are compared by content
    override fun equals(other: Any?): Boolean {
        // Data classes compare arrays by reference, so equals is overridden to compare the four
        // array fields by content. Two instances built from equal but separate arrays are then
        // equal.
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Notification

        if (title != other.title) return false
        if (titleLocalizationKey != other.titleLocalizationKey) return false
        // Both-null counts as equal, and exactly one null counts as different; only when both are
        // non-null are the contents compared.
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
     * hashCode must agree with equals, so array fields use contentHashCode; a null field adds 0.
     * Any field added to equals must also be added here.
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
        // A nullable Int contributes its own value, or 0 when null. So a null priority and a
        // priority of 0 hash the same, while equals still keeps them apart.
        result = 31 * result + (notificationPriority ?: 0)
        result = 31 * result + (intentUri?.hashCode() ?: 0)
        result = 31 * result + (notifyId ?: 0)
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

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match createFromParcel exactly, because a Parcel holds no field names;
     * adding, removing or reordering one write without the matching read shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(title)
        parcel.writeString(titleLocalizationKey)
        parcel.writeStringArray(titleLocalizationArgs)
        parcel.writeString(body)
        parcel.writeString(bodyLocalizationKey)
        parcel.writeStringArray(bodyLocalizationArgs)
        parcel.writeString(icon)
        parcel.writeString(sound)
        parcel.writeString(tag)
        parcel.writeString(color)
        parcel.writeString(clickAction)
        parcel.writeString(channelId)
        parcel.writeParcelable(link, i)
        parcel.writeParcelable(imageUrl, i)
        parcel.writeString(ticker)

        // A nullable Int is written as a presence flag and then the value: null gives [0], 5 gives
        // [1, 5]. The reader consumes the second Int only when the flag is non-zero, so both sides
        // must keep this two-slot shape.
        if (notificationPriority != null) {
            parcel.writeInt(1)
            parcel.writeInt(notificationPriority!!)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(intentUri)

        if (notifyId != null) {
            parcel.writeInt(1)
            parcel.writeInt(notifyId!!)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeInt(if (isSticky) 1 else 0)

        // A nullable Boolean takes up to two Ints: null gives [0], false gives [1, 0] and true
        // gives [1, 1]. This keeps null apart from false after the round trip.
        if (isDefaultLight != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isDefaultLight!!) 1 else 0)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeInt(if (isDefaultSound) 1 else 0)

        if (isDefaultVibrate != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isDefaultVibrate!!) 1 else 0)
        } else {
            parcel.writeInt(0)
        }

        // eventTime is flagged with an Int but its value is written as a Long, so the matching
        // read must use readLong, not readInt.
        if (eventTime != null) {
            parcel.writeInt(1)
            parcel.writeLong(eventTime!!)
        } else {
            parcel.writeInt(0)
        }

        // writeIntArray and createIntArray keep null arrays apart from empty ones, so no separate
        // presence flag is written for lightSettings.
        parcel.writeIntArray(lightSettings)

        parcel.writeInt(if (isLocalOnly) 1 else 0)

        if (badgeNumber != null) {
            parcel.writeInt(1)
            parcel.writeInt(badgeNumber!!)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeInt(if (isAutoCancel) 1 else 0)

        parcel.writeLongArray(vibrateConfig)

        if (visibility != null) {
            parcel.writeInt(1)
            parcel.writeInt(visibility!!)
        } else {
            parcel.writeInt(0)
        }

    }

    /**
     * Parcelable needs a static CREATOR field on the class; naming the companion object CREATOR is
     * what supplies it.
     */
    companion object CREATOR : Parcelable.Creator<Notification> {
        override fun createFromParcel(parcel: Parcel): Notification {
            // Arguments are positional and follow constructor order, which equals the write order
            // in writeToParcel. Each readString or readInt below takes the next slot from the
            // Parcel.
            return Notification(
                    parcel.readString(), parcel.readString(), parcel.createStringArray(),
                    parcel.readString(), parcel.readString(), parcel.createStringArray(),
                    parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readParcelable(Notification::class.java.classLoader),
                    parcel.readParcelable(Notification::class.java.classLoader),
                    parcel.readString(),
                    when (parcel.readInt()) {
                        // Only a flag of 0 means null, so any other value reads the next Int as
                        // the priority.
                        0 -> null
                        else -> parcel.readInt()
                    },
                    parcel.readString(),
                    when (parcel.readInt()) {
                        0 -> null
                        else -> parcel.readInt()
                    },
                    (parcel.readInt() != 0),
                    when (parcel.readInt()) {
                        // A 0 flag means isDefaultLight was null; any other flag is followed by
                        // one more Int that holds the Boolean.
                        0 -> null
                        else -> parcel.readInt() != 0
                    },
                    (parcel.readInt() != 0),
                    when (parcel.readInt()) {
                        0 -> null
                        else -> parcel.readInt() != 0
                    },
                    when (parcel.readInt()) {
                        0 -> null
                        else -> parcel.readLong()
                    },
                    parcel.createIntArray(),
                    (parcel.readInt() != 0),
                    when (parcel.readInt()) {
                        0 -> null
                        else -> parcel.readInt()
                    },
                    (parcel.readInt() != 0),
                    parcel.createLongArray(),
                    when (parcel.readInt()) {
                        0 -> null
                        else -> parcel.readInt()
                    }
            )
        }

        /**
         * newArray returns an array of nulls for the Parcelable framework to fill; i is the
         * requested length.
         */
        override fun newArray(i: Int): Array<Notification?> {
            return arrayOfNulls(i)
        }

    }
}
