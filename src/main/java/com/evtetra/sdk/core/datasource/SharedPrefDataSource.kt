package com.evtetra.sdk.core.datasource

import android.content.Context

/**
 * Keeps the reference of the verification in progress, so an interrupted one can be checked later.
 */
internal class SharedPrefDataSource(context: Context) {
    private val prefs = context.getSharedPreferences("evtetra_sdk", Context.MODE_PRIVATE)

    /**
     * apply writes in the background, but a read right after already sees the new value.
     */
    fun saveRefId(refId: String) = prefs.edit().putString(KEY_REF_ID, refId).apply()

    fun getRefId(): String? = prefs.getString(KEY_REF_ID, null)

    /**
     * Clears every key in this file, not only the reference.
     */
    fun destroy() = prefs.edit().clear().apply()

    private companion object {
        const val KEY_REF_ID = "ref_id"
    }
}
