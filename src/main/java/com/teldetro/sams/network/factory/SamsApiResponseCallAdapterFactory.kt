package com.teldetro.sams.network.factory

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

/** Lets the sams service return SamsApiResponse<T>: each call answers success, HTTP error or exception. */
internal class SamsApiResponseCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null lets Retrofit try the next adapter factory for other return types.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val responseType = getParameterUpperBound(0, returnType)
        // Only Call<SamsApiResponse<T>> with T given is taken; a raw SamsApiResponse is left to
        // other factories.
        if (getRawType(responseType) != SamsApiResponse::class.java || responseType !is ParameterizedType) return null
        // T is the body type to convert, e.g. RegisterResponse for
        // Call<SamsApiResponse<RegisterResponse>>.
        return SamsApiResponseCallAdapter(getParameterUpperBound(0, responseType))
    }
}

/**
 * Each of these returns the same response, so they chain, and at most one block runs per response.
 */
internal suspend fun <T> SamsApiResponse<T>.onSuccessSuspend(
    block: suspend (SamsApiResponse.ApiSuccessResponse<T>) -> Unit
): SamsApiResponse<T> = also { if (it is SamsApiResponse.ApiSuccessResponse) block(it) }

/**
 * Error.message() reads the error body, which OkHttp lets be read only once, so call it once per
 * Error.
 */
internal suspend fun <T> SamsApiResponse<T>.onErrorSuspend(
    block: suspend (SamsApiResponse.ApiFailureResponse.Error<T>) -> Unit
): SamsApiResponse<T> = also { if (it is SamsApiResponse.ApiFailureResponse.Error) block(it) }

internal suspend fun <T> SamsApiResponse<T>.onExceptionSuspend(
    block: suspend (SamsApiResponse.ApiFailureResponse.Exception<T>) -> Unit
): SamsApiResponse<T> = also { if (it is SamsApiResponse.ApiFailureResponse.Exception) block(it) }

/** The HTTP status and the body the server sent with it. */
internal fun <T> SamsApiResponse.ApiFailureResponse.Error<T>.message(): String =
    "${response.code()} ${response.errorBody()?.string().orEmpty()}".trim()

/**
 * Falls back to the exception's own text when message is null.
 */
internal fun <T> SamsApiResponse.ApiFailureResponse.Exception<T>.message(): String = message ?: exception.toString()
