/*
 * Looks up localized strings in a map built once, on first use, from the memory data source.
 */
package com.evtetra.sdk.core.repository.localization

import com.evtetra.sdk.core.datasource.LocalizationMemoryDataSource

/**
 * Implementation of [LocalizationRepository] using a lazy-initialized map
 * built from [LocalizationMemoryDataSource].
 */
internal class LocalizationRepositoryImpl(
    private val localizationMemoryDataSource: LocalizationMemoryDataSource
) : LocalizationRepository {

    /**
     * Null keys or values become empty strings, and a later duplicate key overwrites an earlier
     * one. A null list gives an empty map, so every lookup then returns an empty string.
     */
    private val localizationMap: Map<String, String> by lazy {
        localizationMemoryDataSource.get()?.associate { (it.key ?: "") to (it.value ?: "") }
            ?: emptyMap()
    }

    override fun getString(key: String): String = localizationMap[key].orEmpty()
}
