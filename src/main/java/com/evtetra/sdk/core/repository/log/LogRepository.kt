package com.evtetra.sdk.core.repository.log

import com.evtetra.sdk.core.di.RepositoryModule

interface LogRepository {
    fun sendLog(message: String?)
}

/**
 * Same pattern: each call gets a new repository from RepositoryModule.
 */
internal fun LogRepository(): LogRepository = RepositoryModule.logRepository
