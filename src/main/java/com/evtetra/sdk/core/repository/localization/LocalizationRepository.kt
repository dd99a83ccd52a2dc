package com.evtetra.sdk.core.repository.localization

import com.evtetra.sdk.core.di.RepositoryModule

/**
 * The server's texts by key.
 */
interface LocalizationRepository {
    fun getString(key: String): String
}

/**
 * Named like the interface, so callers write LocalizationRepository() to get a new one from
 * RepositoryModule.
 */
internal fun LocalizationRepository(): LocalizationRepository = RepositoryModule.localizationRepository
