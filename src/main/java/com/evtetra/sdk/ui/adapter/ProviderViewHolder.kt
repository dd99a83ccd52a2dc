/*
 * Renders one provider row through view binding: bind sets the label, background, text colour and
 * icon, and wires a row click that reports the bound provider.
 */
package com.evtetra.sdk.ui.adapter

import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import coil.api.load
import com.evtetra.sdk.core.model.response.init.ProviderListItem
import com.evtetra.sdk.databinding.VkItemProviderBinding
import com.evtetra.sdk.utils.updateBackground

/**
 * A RecyclerView ViewHolder that displays a single provider
 */
class ProviderViewHolder(
    val binding: VkItemProviderBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(provider: ProviderListItem, clickListener: ProviderClickListener) {
        binding.apply {
            tvProvider.text = provider.text
            itemView.setOnClickListener { clickListener.onClick(provider) }
            provider.bgColour?.let {
                root.updateBackground(it)
            }
            // textColour must be hex digits without the leading #, for example "FF0000" becomes
            // "#FF0000"; Color.parseColor throws IllegalArgumentException on anything it cannot
            // parse.
            tvProvider.setTextColor(Color.parseColor("#${provider.textColour}"))
            // Coil fetches the icon from iconUrl asynchronously and sets it on the image view when
            // it arrives.
            ivProviderIcon.load(provider.iconUrl)
        }
    }
}
