/*
 * Extends BaseResponse with optional limit details; Gson reads limitInfo from the limit_info key.
 */
package app.main.model.response

import com.google.gson.annotations.SerializedName

data class LimitResponse(
    @SerializedName("limit_info") val limitInfo: LimitInfo? = null
) : BaseResponse() {
    /**
     * Every field is nullable and has no default, so each must be passed, even as null, when built
     * in code.
     */
    data class LimitInfo(
        val leftLimit: Int?,
        val leftLimitText: String?,
        val limit: Int?,
        val nextResetDate: String?,
        val nextResetDateText: String?
    )
}
