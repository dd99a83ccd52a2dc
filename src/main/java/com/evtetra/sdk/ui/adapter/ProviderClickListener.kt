package com.evtetra.sdk.ui.adapter

import com.evtetra.sdk.core.model.response.init.ProviderListItem

/**
 * Provider Item Click Listener
 */
interface ProviderClickListener {
    /**
     * on click [provider][ProviderListItem]
     */
    fun onClick(provider: ProviderListItem)
}
