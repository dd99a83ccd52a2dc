/*
 * Lists ProviderListItem entries in a RecyclerView, inflating each row through view binding. On
 * bind it hands the item and the constructor's click listener to ProviderViewHolder. The adapter
 * keeps its own mutable list, which setAll replaces in full.
 */
package com.evtetra.sdk.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtetra.sdk.core.model.response.init.ProviderListItem
import com.evtetra.sdk.databinding.VkItemProviderBinding

/**
 * A RecyclerView adapter for displaying all available providers for selection
 */
class ProviderAdapter(
    private var clickListener: ProviderClickListener
) : RecyclerView.Adapter<ProviderViewHolder>() {

    private val providerAppList: MutableList<ProviderListItem> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ProviderViewHolder {
        val binding: VkItemProviderBinding = VkItemProviderBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ProviderViewHolder(binding)
    }

    override fun getItemCount(): Int = providerAppList.size

    override fun onBindViewHolder(viewHolder: ProviderViewHolder, position: Int) {
        viewHolder.bind(providerAppList[position], clickListener)
    }

    fun setAll(newProviderList: List<ProviderListItem>) {
        // Clearing and refilling the same list keeps the adapter's reference stable, so
        // newProviderList can change later without affecting the rows.
        providerAppList.clear()
        providerAppList.addAll(newProviderList)
        // The whole list is replaced with one notifyDataSetChanged, so no item animations run and
        // every visible row binds again.
        notifyDataSetChanged()
    }
}
