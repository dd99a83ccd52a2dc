/*
 * Sorts a Retrofit response into a success, an HTTP error or an exception outcome through the
 * companion factory. Callers branch on the subtype and then read the data, the response or the
 * message.
 */
package com.teldetro.sams.network.factory

import kotlin.ranges.IntRange
import retrofit2.Response

internal sealed class SamsApiResponse<T> {
    companion object {
        fun <T> create(
            successCodeRange: IntRange = 200..299,
            response: Response<T>
        ): SamsApiResponse<T> {
            return try {
                // Status codes are checked against the inclusive range, so with the default
                // 200..299 a 204 counts as success and a 304 as an error.
                if (response.code() in successCodeRange) {
                    ApiSuccessResponse(response)
                } else {
                    error(response)
                }
            } catch (exception: Exception) {
                // Anything thrown while sorting the response becomes an exception outcome instead
                // of propagating.
                exception<T>(exception)
            }
        }

        fun <T> exception(ex: Throwable): ApiFailureResponse.Exception<T> {
            return ApiFailureResponse.Exception(ex)
        }

        fun <T> error(response: Response<T>): ApiFailureResponse.Error<T> {
            return ApiFailureResponse.Error(response)
        }
    }

    sealed class ApiFailureResponse<T> {
        data class Exception<T>(
            val exception: Throwable
        ) :
            SamsApiResponse<T>() {
            val message: String? = exception.localizedMessage
        }

        data class Error<T>(val response: Response<T>) : SamsApiResponse<T>()
    }

    data class ApiSuccessResponse<T>(val response: Response<T>) :
        SamsApiResponse<T>() {
        val data: T? = response.body()
    }
}
