package com.evtetra.sdk.ui.country

import com.evtetra.sdk.ui.uimodel.CountryUiModel

/** Told which country the user picked in the country list. */
interface OnCountrySelectedListener {
    /**
     * Gets the country the user picked.
     */
    fun onSelected(selectedCountry: CountryUiModel)
}
