/*
 * Wraps a non-null ArrayMap of string keys to string values as payload.
 */
package app.main.model.response

import android.util.ArrayMap

data class PermissionSettingsResponse(
        val data: ArrayMap<String, String>
)
