/*
 * Compares two country lists for DiffUtil. Rows count as the same entry when their countryCode
 * matches, and as unchanged only when the whole models are equal, so a changed title under the
 * same code gives a change event instead of a remove and insert.
 */
package com.evtetra.sdk.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.evtetra.sdk.ui.uimodel.CountryUiModel

/**
 * Country DiffUtil
 *
 */
class CountryDiffUtil(
    private var oldList: List<CountryUiModel>,
    private var newList: List<CountryUiModel>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList .size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return newList[newItemPosition].countryCode == oldList[oldItemPosition].countryCode
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return newList[newItemPosition] == oldList[oldItemPosition]
    }
}
