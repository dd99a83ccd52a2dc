package com.evtetra.sdk.core.datasource

import com.evtetra.sdk.core.model.LocalizationListItem
import com.evtetra.sdk.core.model.response.init.AppPackageListItem

/**
 * The texts of the latest successful init.
 */
internal class LocalizationMemoryDataSource {
    private var list: List<LocalizationListItem>? = null

    /**
     * Replaces the whole list. It is null until the first save and is lost with the process.
     */
    fun save(list: List<LocalizationListItem>) {
        this.list = list
    }

    fun get(): List<LocalizationListItem>? = list
}

/**
 * The provider apps of the latest successful init.
 */
internal class ProvidersMemoryDataSource {
    private var list: List<AppPackageListItem>? = null

    /**
     * Same rule: the whole list is replaced, and it is null before the first save.
     */
    fun save(list: List<AppPackageListItem>) {
        this.list = list
    }

    fun get(): List<AppPackageListItem>? = list
}
