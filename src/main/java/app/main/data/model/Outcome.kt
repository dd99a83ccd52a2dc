/*
 * Result of a request: a success or error response body, or a thrown exception; Meta holds request
 * id, error text and HTTP status.
 */
package app.main.data.model

import app.main.data.model.response.BaseResponse

sealed class Outcome<out T : BaseResponse> {
    data class Success<out T : BaseResponse>(val value: T) : Outcome<T>()
    data class Error<out T : BaseResponse>(val value: T) : Outcome<T>()
    /**
     * Typed as Outcome<Nothing>, so through covariance it fits any Outcome<T>.
     */
    data class Exception(val throwable: Throwable) : Outcome<Nothing>()

    data class Meta(
        var requestId: String? = null,
        val errorMessage: String? = null,
        val httpStatusCode: Int = 0
    )
}
