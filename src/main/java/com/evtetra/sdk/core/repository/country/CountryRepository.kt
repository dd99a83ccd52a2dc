package com.evtetra.sdk.core.repository.country

import com.evtetra.sdk.core.model.response.country.CountryResponse
import com.evtetra.sdk.core.network.Resource

/**
 * The country list from the server, inside a Resource.
 */
internal interface CountryRepository {
    suspend fun getCountryList(): Resource<CountryResponse>
}
