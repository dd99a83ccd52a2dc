/*
 * Holds the initialization response that Moshi decodes from the JSON keys named in the
 * annotations, and lets it be passed through Android Parcels. writeToParcel flattens the fields in
 * a fixed order, and the nested Creator's createFromParcel reads them back in exactly that order.
 * Provider and localization items are handled by their own CREATOR objects. The two methods share
 * no state and agree only on the sequence of values, so any field that is added, removed or
 * reordered must be changed in both.
 */
package com.evtetra.sdk.core.model.response.init

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.evtetra.sdk.core.model.LocalizationListItem
import com.evtetra.sdk.core.network.BaseResult

data class InitResult(
    @Json(name = "alternativeList") val alternativeValidationList: List<ProviderListItem>? = null,
    @field:Json(name = "localizationList") val localizationList: List<LocalizationListItem>,
    @field:Json(name = "countryCode") val countryCode: String? = null,
    @field:Json(name = "description") val description: String? = null,
    @field:Json(name = "appPackageList") val appPackageList: List<AppPackageListItem>,
    @Json(name = "list") val providerList: List<ProviderListItem>,
    @field:Json(name = "alternativeValidationDescription") val alternativeValidationDescription: String? = null,
    @field:Json(name = "validation") val validation: String? = null,
    @Json(name = "countryFlag") val countryFlagOptions: CountryFlagOptions
) : BaseResult(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable list: presence flag, then size and items
        if (alternativeValidationList != null) {
            // Example: a two-item list writes 1, then 2, then each item, while null writes only 0.
            // An empty list writes 1 then 0, so it reads back as an empty list rather than null.
            parcel.writeInt(1)
            parcel.writeInt(alternativeValidationList.size)
            for (item in alternativeValidationList) {
                item.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        // Non-null lists have no presence flag and start directly with their size, and
        // createFromParcel relies on this.
        parcel.writeInt(localizationList.size)
        for (item in localizationList) {
            item.writeToParcel(parcel, 0)
        }
        parcel.writeString(countryCode)
        parcel.writeString(description)
        parcel.writeInt(appPackageList.size)
        for (item in appPackageList) {
            item.writeToParcel(parcel, 0)
        }
        parcel.writeInt(providerList.size)
        for (item in providerList) {
            item.writeToParcel(parcel, 0)
        }
        parcel.writeString(alternativeValidationDescription)
        parcel.writeString(validation)
        // This must stay last so that it lines up with the final reads in createFromParcel.
        countryFlagOptions.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        // No special contents such as file descriptors are reported, so this returns 0.
        return 0
    }

    class Creator : Parcelable.Creator<InitResult> {
        /**
         * Mirrors writeToParcel step by step. Each read takes the next value from the parcel, so
         * reading a field out of order shifts every field after it.
         */
        override fun createFromParcel(parcel: Parcel): InitResult {
            val alternativeValidationList: ArrayList<ProviderListItem>?
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                // The list is sized from the count just read, so it does not resize while being
                // filled.
                alternativeValidationList = ArrayList(size)
                repeat(size) {
                    alternativeValidationList.add(ProviderListItem.CREATOR.createFromParcel(parcel))
                }
            } else {
                alternativeValidationList = null
            }
            val localizationSize = parcel.readInt()
            val localizationList = ArrayList<LocalizationListItem>(localizationSize)
            repeat(localizationSize) {
                localizationList.add(LocalizationListItem.CREATOR.createFromParcel(parcel))
            }
            val countryCode = parcel.readString()
            val description = parcel.readString()
            val appPackageSize = parcel.readInt()
            val appPackageList = ArrayList<AppPackageListItem>(appPackageSize)
            repeat(appPackageSize) {
                // Each app package item is rebuilt from a single string, and !! throws if that
                // string is null.
                appPackageList.add(AppPackageListItem(parcel.readString()!!))
            }
            val providerSize = parcel.readInt()
            val providerList = ArrayList<ProviderListItem>(providerSize)
            repeat(providerSize) {
                providerList.add(ProviderListItem.CREATOR.createFromParcel(parcel))
            }
            val alternativeValidationDescription = parcel.readString()
            val validation = parcel.readString()
            // Reads the two flag-option strings in this order, and !! throws if either one is
            // null.
            val countryFlagOptions = CountryFlagOptions(parcel.readString()!!, parcel.readString()!!)
            return InitResult(
                alternativeValidationList,
                localizationList,
                countryCode,
                description,
                appPackageList,
                providerList,
                alternativeValidationDescription,
                validation,
                countryFlagOptions)
        }

        override fun newArray(size: Int): Array<InitResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InitResult> = Creator()
    }
}
