/*
 * Models a call result as a success or an error, each holding a BaseResponse, or as a caught
 * throwable; Meta holds request details.
 */
package app.main.model

import app.main.model.response.BaseResponse

sealed class Outcome<out T : BaseResponse> {
    data class Success<out T : BaseResponse>(val value: T) : Outcome<T>()
    data class Error<out T : BaseResponse>(val value: T) : Outcome<T>()
    /**
     * Typed as Nothing, so it fits an Outcome of any response type.
     */
    data class Exception(val throwable: Throwable) : Outcome<Nothing>()

    data class Meta(
            var requestId: String? = null,
            val errorMessage: String? = null,
            val httpStatusCode: Int = 0
    )
}
