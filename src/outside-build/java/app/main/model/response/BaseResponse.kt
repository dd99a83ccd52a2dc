/*
 * Shared base that GiftResponse and LimitResponse extend; meta defaults to null and isSuccess to
 * false.
 */
package app.main.model.response

open class BaseResponse(
    var meta: Meta? = null,
    var isSuccess: Boolean = false
) {
    data class Meta(
        var requestId: String? = null,
        var errorMessage: String? = null,
        var httpStatusCode: Int = 0
    )
}
