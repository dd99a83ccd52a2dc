/*
 * Runs the SDK init call and applies its results only when it succeeds. The country-flag base URL
 * and image extension are written into the global NetworkConstants. The localization and app
 * package lists are saved into memory data sources that other repositories read. The request is
 * built from device context, and the Resource is returned whether or not the call succeeded.
 */
package com.evtetra.sdk.core.repository.init

import com.evtetra.sdk.core.NetworkConstants
import com.evtetra.sdk.core.datasource.DeviceDataSource
import com.evtetra.sdk.core.datasource.LocalizationMemoryDataSource
import com.evtetra.sdk.core.datasource.ProvidersMemoryDataSource
import com.evtetra.sdk.core.model.request.init.InitRequest
import com.evtetra.sdk.core.model.response.init.InitResponse
import com.evtetra.sdk.core.network.Resource
import com.evtetra.sdk.core.network.client.ApiClient
import com.evtetra.sdk.core.repository.BaseRepository

/**
 * Implementation of [InitRepository].
 * Handles the init API call, updates configuration in [NetworkConstants],
 * and persists fetched localization and provider data to memory.
 */
internal class InitRepositoryImpl(
    private val api: ApiClient,
    private val deviceDataSource: DeviceDataSource,
    private val localizationMemoryDataSource: LocalizationMemoryDataSource,
    private val providersMemoryDataSource: ProvidersMemoryDataSource
) : BaseRepository(), InitRepository {

    override suspend fun init(): Resource<InitResponse> {
        val request = createInitRequest()
        val result =
            api.post(request, "init", InitResponse::class.java, defaultHeader)

        // On any other result nothing is written, so earlier constants and saved data stay as they
        // were.
        if (result is Resource.Success) {
            val initResult = result.data.result

            // Configure global network settings for country flags
            NetworkConstants.BASE_URL_COUNTRY_FLAG =
                initResult.countryFlagOptions.countryFlagsBaseUrl
            NetworkConstants.COUNTRY_FLAG_EXT = initResult.countryFlagOptions.imageExtension

            // Persist localization and provider data
            localizationMemoryDataSource.save(initResult.localizationList)
            // A LocalizationRepositoryImpl on this same data source builds its map only once, on
            // first use, so saves made after that use are not seen by it.
            providersMemoryDataSource.save(initResult.appPackageList)
        }
        return result
    }

    /**
     * Constructs the [InitRequest] using current [deviceDataSource] context.
     */
    private fun createInitRequest() = InitRequest(
        countryCode = deviceDataSource.getCountryCode(),
        timeZone = deviceDataSource.getTimeZone(),
        deviceName = deviceDataSource.getDeviceName(),
        callPermissionGranted = deviceDataSource.checkCallPermission()
    )
}
