package com.evtetra.sdk.core.repository.log

import com.evtetra.sdk.core.network.client.ApiClient
import com.evtetra.sdk.core.util.Logger

internal class LogRepositoryImpl(
    private val apiClient: ApiClient
) : LogRepository {

    // Only reads the logger state; nothing is sent.
    override fun sendLog(message: String?) {
        // The message argument is never used, so any call, including one with null, has no effect
        // beyond reading the logger state.
        Logger.isEnabled()
    }
}
