/*
 * Carries the text for an error dialog, either as literal title and message or as localization
 * keys, and is passed between Android components as a Parcelable that writes and reads its five
 * strings in constructor order.
 */
package com.evtetra.sdk.core.model

import android.os.Parcel
import android.os.Parcelable

data class ErrorDialogModel(
    val title: String? = null,
    val message: String? = null,
    val titleKey: String? = null,
    val messageKey: String? = null,
    val positiveButtonKey: String = "android.alert.general.btnpositive"
) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * The write order here must match the read order in createFromParcel, or the fields are
     * restored into the wrong slots.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(message)
        dest.writeString(titleKey)
        dest.writeString(messageKey)
        dest.writeString(positiveButtonKey)
    }

    companion object CREATOR : Parcelable.Creator<ErrorDialogModel> {
        /**
         * positiveButtonKey is never null when written, so its read is asserted non-null; a parcel
         * with a null fifth string throws.
         */
        override fun createFromParcel(parcel: Parcel) = ErrorDialogModel(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<ErrorDialogModel>(size)
    }
}
