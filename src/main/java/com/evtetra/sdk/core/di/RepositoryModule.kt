package com.evtetra.sdk.core.di

import com.evtetra.sdk.core.di.DataSourceModule.client
import com.evtetra.sdk.core.di.DataSourceModule.deviceDataSource
import com.evtetra.sdk.core.di.DataSourceModule.sharedPrefDataSource
import com.evtetra.sdk.core.repository.country.CountryRepository
import com.evtetra.sdk.core.repository.country.CountryRepositoryImpl
import com.evtetra.sdk.core.repository.event.EventRepository
import com.evtetra.sdk.core.repository.event.EventRepositoryImpl
import com.evtetra.sdk.core.repository.init.InitRepository
import com.evtetra.sdk.core.repository.init.InitRepositoryImpl
import com.evtetra.sdk.core.repository.localization.LocalizationRepository
import com.evtetra.sdk.core.repository.localization.LocalizationRepositoryImpl
import com.evtetra.sdk.core.repository.log.LogRepository
import com.evtetra.sdk.core.repository.log.LogRepositoryImpl
import com.evtetra.sdk.core.repository.otp.OtpRepository
import com.evtetra.sdk.core.repository.otp.OtpRepositoryImpl
import com.evtetra.sdk.core.repository.validation.ValidationRepository
import com.evtetra.sdk.core.repository.validation.ValidationRepositoryImpl

/**
 * The one set of repositories; every lookup style of the screens (factory functions, the client's
 * create calls, inject, load and init helpers) ends here. Each read builds a new repository over
 * the shared data sources, so a localization repository sees the texts of the latest init.
 */
internal object RepositoryModule {
    /**
     * A new repository on each read, over the one shared memory list.
     */
    val localizationRepository: LocalizationRepository
        get() = LocalizationRepositoryImpl(DataSourceModule.localizationMemoryDataSource)
    val countryRepository: CountryRepository get() = CountryRepositoryImpl(client, deviceDataSource)
    val otpRepository: OtpRepository get() = OtpRepositoryImpl(client, deviceDataSource, sharedPrefDataSource)
    val initRepository: InitRepository
        get() = InitRepositoryImpl(
            client, deviceDataSource, DataSourceModule.localizationMemoryDataSource,
            DataSourceModule.providersMemoryDataSource
        )
    val logRepository: LogRepository get() = LogRepositoryImpl(client)
    val eventRepository: EventRepository get() = EventRepositoryImpl(client)

    /**
     * Built on each call. ContextModule must be loaded first.
     */
    fun getValidationRepository(): ValidationRepository = ValidationRepositoryImpl(
        client, deviceDataSource, sharedPrefDataSource, DataSourceModule.providersMemoryDataSource,
        ContextModule.context.packageManager
    )

    /**
     * Only the two repositories are matched; any other class gets a DeviceDataSource. The cast is
     * erased, so a type mismatch shows only where the caller uses the value.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(clazz: Class<T>): T = when (clazz) {
        LocalizationRepository::class.java -> localizationRepository
        OtpRepository::class.java -> otpRepository
        else -> deviceDataSource
    } as T
}
