package com.evtetra.sdk.core.di

import com.evtetra.sdk.core.datasource.DeviceDataSource
import com.evtetra.sdk.core.datasource.LocalizationMemoryDataSource
import com.evtetra.sdk.core.datasource.ProvidersMemoryDataSource
import com.evtetra.sdk.core.datasource.SharedPrefDataSource
import com.evtetra.sdk.core.network.client.ApiClient
import com.evtetra.sdk.core.network.client.CustomOkHttpClient

/**
 * The SDK's single HTTP client and its data sources; the device ones over the latest context.
 */
internal object DataSourceModule {
    /**
     * Built on first use and shared by every repository.
     */
    val client: ApiClient by lazy { CustomOkHttpClient() }
    /**
     * A new one on each read. Reading before EvteTra.init throws, because the context is lateinit.
     */
    val deviceDataSource get() = DeviceDataSource(ContextModule.context)
    val sharedPrefDataSource get() = SharedPrefDataSource(ContextModule.context)
    /**
     * Single instances, so the lists that init saves are seen by later readers.
     */
    val localizationMemoryDataSource = LocalizationMemoryDataSource()
    val providersMemoryDataSource = ProvidersMemoryDataSource()
}
