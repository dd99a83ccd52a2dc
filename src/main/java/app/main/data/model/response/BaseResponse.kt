/*
 * Common response envelope with a nullable Meta block and a success flag that defaults to false.
 */
package app.main.data.model.response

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
