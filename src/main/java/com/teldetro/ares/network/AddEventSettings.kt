/*
 * Moves eleven non-null settings, ten booleans and one Int, across a Parcel. Every field is
 * written as exactly one int: booleans as 1 or 0 and button_interval as its raw value.
 * createFromParcel reads the ints back purely by position, so adding or reordering a field in one
 * method without the other shifts every later value.
 */
package com.teldetro.ares.network

import android.os.Parcel
import android.os.Parcelable

data class AddEventSettings(
    val button_enable: Boolean,
    val button_interval: Int,
    val photo_selection_to_crop_page: Boolean,
    val crop_page_click_cross_to_back_photo_selection: Boolean,
    val crop_page_click_next_to_edit_page: Boolean,
    val edit_page_click_restart_popup_yes_no: Boolean,
    val edit_page_click_next_to_share_page: Boolean,
    val share_page_click_cross_to_back_edit_page: Boolean,
    val photo_selection_to_home_page: Boolean,
    val home_page_to_photo_selection_page: Boolean,
    val share_page_click_cross_to_back_photo_selection_page: Boolean
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddEventSettings> = Creator()
    }

    class Creator : Parcelable.Creator<AddEventSettings> {
        override fun createFromParcel(parcel: Parcel): AddEventSettings {
            // Arguments are evaluated left to right, so the second int read becomes
            // button_interval. Any nonzero int reads as true, e.g. a stored 2 still yields true.
            return AddEventSettings(
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AddEventSettings?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * flags is not consulted, so the output is identical for every call.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (button_enable) 1 else 0)
        // Written unchanged, so unlike the boolean fields it keeps its full Int range, negatives
        // included.
        parcel.writeInt(button_interval)
        parcel.writeInt(if (photo_selection_to_crop_page) 1 else 0)
        parcel.writeInt(if (crop_page_click_cross_to_back_photo_selection) 1 else 0)
        parcel.writeInt(if (crop_page_click_next_to_edit_page) 1 else 0)
        parcel.writeInt(if (edit_page_click_restart_popup_yes_no) 1 else 0)
        parcel.writeInt(if (edit_page_click_next_to_share_page) 1 else 0)
        parcel.writeInt(if (share_page_click_cross_to_back_edit_page) 1 else 0)
        parcel.writeInt(if (photo_selection_to_home_page) 1 else 0)
        parcel.writeInt(if (home_page_to_photo_selection_page) 1 else 0)
        parcel.writeInt(if (share_page_click_cross_to_back_photo_selection_page) 1 else 0)
    }
}
