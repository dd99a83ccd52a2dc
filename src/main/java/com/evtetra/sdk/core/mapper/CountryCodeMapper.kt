/*
 * Maps a country response model to its UI model, copying the code, phone code, title, inbound and
 * flash-call fields unchanged and adding a flag image URL built from the country code.
 */
package com.evtetra.sdk.core.mapper

import com.evtetra.sdk.core.NetworkConstants
import com.evtetra.sdk.core.model.response.country.CountryModel
import com.evtetra.sdk.ui.uimodel.CountryUiModel

object CountryCodeMapper {

    fun CountryModel.toUiModel(): CountryUiModel {

        val countryCode = this.countryCode
        val phoneCode = this.phoneCode
        val title = this.title
        val inBound = this.inbound
        val flashCall = this.flashCall

        // lowercase() does not depend on the device locale, so "IN" always becomes "in" between
        // BASE_URL_COUNTRY_FLAG and COUNTRY_FLAG_EXT.
        val flag =
            NetworkConstants.BASE_URL_COUNTRY_FLAG + countryCode.lowercase() + NetworkConstants.COUNTRY_FLAG_EXT

        return CountryUiModel(
            countryCode = countryCode,
            phoneCode = phoneCode,
            title = title,
            inbound = inBound,
            flashCall = flashCall,
            flagImageUrl = flag,
        )
    }
}
