package com.evtetra.sdk.core.repository

import com.squareup.moshi.Moshi
import com.evtetra.sdk.core.datasource.DeviceDataSource
import com.evtetra.sdk.core.network.RequestHeader

/**
 * Base repository providing shared components for most repository implementations.
 */
internal open class BaseRepository {
    /**
     * Injectable device data source for device-specific information.
     */
    private val deviceDataSource: DeviceDataSource by inject()

    /**
     * Moshi instance used for JSON serialization/deserialization.
     */
    protected val moshi: Moshi by lazy { Moshi.Builder().build() }

    /**
     * Default request header including device identifiers, language, and app version.
     */
    protected val defaultHeader: RequestHeader by lazy {
        // Built once on first access and reused for every request from this instance, so later
        // changes to device language or app version are not picked up. The "1" version is fixed
        // here, not read from the device.
        RequestHeader(
            deviceId = deviceDataSource.getDeviceId(),
            languageCode = deviceDataSource.getLanguageCode(),
            isEncrypted = "1",
            appVersion = deviceDataSource.getAppVersion()
        )
    }
}
