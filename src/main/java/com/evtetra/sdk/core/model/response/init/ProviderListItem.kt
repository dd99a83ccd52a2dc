/*
 * Holds one provider entry from the init response and writes it to a Parcel as seven strings
 * followed by an encoded optional boolean. Creator.createFromParcel reads the same sequence back,
 * so it and writeToParcel must change together.
 */
package com.evtetra.sdk.core.model.response.init

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class ProviderListItem(
    @field:Json(name = "appPackage") val appPackage: String,
    @Json(name = "app") val validationMethod: String,
    @field:Json(name = "textColour") val textColour: String? = null,
    @field:Json(name = "name") val name: String? = null,
    @Json(name = "icon") val iconUrl: String,
    @field:Json(name = "bgColour") val bgColour: String? = null,
    @field:Json(name = "text") val text: String? = null,
    @field:Json(name = "showDialog") val showDialog: Boolean? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appPackage)
        parcel.writeString(validationMethod)
        parcel.writeString(textColour)
        parcel.writeString(name)
        parcel.writeString(iconUrl)
        parcel.writeString(bgColour)
        parcel.writeString(text)
        // Nullable flag: presence marker, then the value
        if (showDialog != null) {
            // Example: true writes 1 then 1, false writes 1 then 0, and null writes only 0.
            // createFromParcel therefore reads a second int only when the first one is non-zero.
            parcel.writeInt(1)
            parcel.writeInt(if (showDialog) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ProviderListItem> {
        override fun createFromParcel(parcel: Parcel): ProviderListItem {
            // Arguments follow the write order. appPackage, validationMethod and iconUrl are
            // non-null, so their reads use !! and throw if the string is null.
            return ProviderListItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null)
        }

        override fun newArray(size: Int): Array<ProviderListItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * InitResult calls this same CREATOR to read its nested provider items.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ProviderListItem> = Creator()
    }
}
