package com.evtetra.sdk.ui.adapter

import android.view.View
import com.evtetra.sdk.ui.uimodel.CountryUiModel

/** Told which row of the country list was tapped. */
interface CountryItemClickListener {
    /**
     * Gets the tapped view, its country and its position in the list.
     */
    fun onItemClickListener(view: View, country: CountryUiModel, position: Int)
}
