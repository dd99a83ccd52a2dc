/*
 * Fetches the country list by building a request from the device's country code and posting it to
 * the "country" endpoint with the shared default header from BaseRepository. The Resource from the
 * API client is returned unchanged.
 */
package com.evtetra.sdk.core.repository.country

import com.evtetra.sdk.core.datasource.DeviceDataSource
import com.evtetra.sdk.core.model.request.country.CountryListRequest
import com.evtetra.sdk.core.model.response.country.CountryResponse
import com.evtetra.sdk.core.network.Resource
import com.evtetra.sdk.core.network.client.ApiClient
import com.evtetra.sdk.core.repository.BaseRepository

/**
 * Implementation of [CountryRepository] for fetching country data from the API.
 */
internal class CountryRepositoryImpl(
    private val api: ApiClient,
    private val deviceDataSource: DeviceDataSource
) : BaseRepository(), CountryRepository {

    override suspend fun getCountryList(): Resource<CountryResponse> {
        // The country code comes from the device data source passed to the constructor, not from
        // the one BaseRepository injects for the header.
        val request = CountryListRequest(
            countryCode = deviceDataSource.getCountryCode()
        )

        return api.post(
            request = request,
            endPoint = "country",
            responseClass = CountryResponse::class.java,
            header = defaultHeader
        )
    }
}
