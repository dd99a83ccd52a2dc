/*
 * Gson model for one ad entry; the unit_id and ignore_timer JSON keys map to unitId and
 * ignoreTimer.
 */
package hera.models

import com.google.gson.annotations.SerializedName

data class AdInfo(
    val type: String?,
    @SerializedName("unit_id") val unitId: String?,
    @SerializedName("ignore_timer") val ignoreTimer: Boolean? = false,
    val keywords: String?
)
