/*
 * Shows a list of country models in a RecyclerView, inflating one fixed item layout per row and
 * filling it through CountryViewHolder. The stored list changes only through show, which diffs the
 * old list against the new one with CountryDiffUtil before swapping it in. A row click looks up
 * the holder's current adapter position and passes that item to the optional listener.
 */
package com.evtetra.sdk.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.evtetra.sdk.R
import com.evtetra.sdk.ui.uimodel.CountryUiModel

/**
 * Adapter for Country explorer
 *
 */
class CountryAdapter : RecyclerView.Adapter<CountryViewHolder>() {

    /**
     * Layout [rootView][View] use for each item in list
     */
    @LayoutRes
    val resource: Int = R.layout.vk_item_country

    /**
     * list of countries
     */
    private var countryList: List<CountryUiModel> = listOf()

    /**
     * listener
     */
    var listener: CountryItemClickListener? = null

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): CountryViewHolder {
        val view: View = LayoutInflater.from(viewGroup.context).inflate(resource, viewGroup, false)

        return CountryViewHolder(view)
    }

    override fun getItemCount(): Int = countryList.size

    override fun onBindViewHolder(viewHolder: CountryViewHolder, position: Int) {
        viewHolder.bind(countryList[position])
        viewHolder.itemView.setOnClickListener {
            // The position is read when the click happens, not taken from the bind-time position,
            // because diff updates can move a row after it was bound.
            val clickedPosition = viewHolder.adapterPosition
            // NO_POSITION comes back while the row is being removed or a layout is pending, so the
            // click is dropped rather than indexing the list.
            if (clickedPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            listener?.onItemClickListener(viewHolder.itemView, countryList[clickedPosition], clickedPosition)
        }
    }

    fun show(newList: List<CountryUiModel>) {
        // calculateDiff compares the stored countryList with newList on the calling thread and
        // then sends the minimal insert, remove, move and change events to this adapter.
        DiffUtil
            .calculateDiff(CountryDiffUtil(countryList, newList))
            .dispatchUpdatesTo(this)
        this.countryList = newList
    }
}
