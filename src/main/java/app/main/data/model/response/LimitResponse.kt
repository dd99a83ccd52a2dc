/*
 * Extends BaseResponse with an optional LimitInfo, which Gson maps from the JSON key limit_info,
 * and every field inside LimitInfo is nullable.
 */
package app.main.data.model.response

import com.google.gson.annotations.SerializedName

data class LimitResponse(
    @SerializedName("limit_info")
    val limitInfo: LimitInfo? = null
) : BaseResponse() {
    data class LimitInfo(
        val leftLimit: Int?,
        val leftLimitText: String?,
        val limit: Int?,
        val nextResetDate: String?,
        val nextResetDateText: String?
    )
}
