/*
 * Carries one recognition result, four strings plus two display flags, and flattens it into an
 * Android Parcel for passing between components. writeToParcel and Creator.createFromParcel must
 * keep the same six fields in the same order, because a parcel holds no field names.
 */
package app.main.data.model.response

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

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(input)
        out.writeString(source)
        out.writeString(target)
        out.writeString(text)
        // Booleans are written as 1 or 0, and reading treats any nonzero int as true.
        out.writeInt(if (showLandingPopup) 1 else 0)
        out.writeInt(if (showRateUsAlert) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RecognizedResponseData> {
        override fun createFromParcel(parcel: Parcel): RecognizedResponseData {
            return RecognizedResponseData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<RecognizedResponseData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecognizedResponseData> = Creator()
    }
}
