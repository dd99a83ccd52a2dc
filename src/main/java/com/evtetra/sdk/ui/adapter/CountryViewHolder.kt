/*
 * Holds one country row: the name and code text views are looked up once when the holder is
 * created, and bind writes the model's title and phoneCode into them each time the row is reused.
 */
package com.evtetra.sdk.ui.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtetra.sdk.R
import com.evtetra.sdk.ui.uimodel.CountryUiModel

/**
 * ViewHolder for showing Country
 *
 */
class CountryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Country name and code
     */
    private var tvCountryName: TextView = view.findViewById(R.id.tvCountryName)
    private var tvCountryCode: TextView = view.findViewById(R.id.tvCountryCode)

    /**
     * bind [country][CountryUiModel] to views
     */
    fun bind(country: CountryUiModel) {
        tvCountryName.text = country.title
        tvCountryCode.text = country.phoneCode
    }
}
