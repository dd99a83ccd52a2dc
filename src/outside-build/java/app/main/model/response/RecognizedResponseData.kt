/*
 * Packs a recognition result (input, source, target, text and two popup flags) into an Android
 * Parcel and rebuilds it. writeToParcel and the private constructor must list the fields in the
 * same order, because a parcel is read back by position.
 */
package app.main.model.response

import android.os.Parcel
import android.os.Parcelable

data class RecognizedResponseData(
    val input: String,
    val source: String,
    val target: String,
    val text: String,
    val showLandingPopup: Boolean,
    val showRateUsAlert: Boolean
) : Parcelable {

    /**
     * Reads the fields in the order they were written. A null string fails at the !! check, and
     * any nonzero int reads as true.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(input)
        parcel.writeString(source)
        parcel.writeString(target)
        parcel.writeString(text)
        parcel.writeInt(if (showLandingPopup) 1 else 0)
        parcel.writeInt(if (showRateUsAlert) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecognizedResponseData> {
        override fun createFromParcel(parcel: Parcel): RecognizedResponseData {
            return RecognizedResponseData(parcel)
        }

        override fun newArray(size: Int): Array<RecognizedResponseData?> {
            return arrayOfNulls(size)
        }
    }
}
