/*
 * Runs a suspending Retrofit call and turns its outcome into a NetworkState, so callers never see
 * an exception or a raw Response.
 */
package com.android.eventhubcore.repository

import com.android.eventhubcore.util.NetworkState
import retrofit2.Response

abstract class BaseRepository {
    protected suspend fun <T : Any> apiCallResponse(call: suspend () -> Response<T>): NetworkState<T> {
        return try {
            val response = call()
            if (response.isSuccessful) {
                val body = response.body()
                // A 2xx response with a body becomes Success, and a missing header maps to null; a
                // non-numeric limit header makes toInt throw, which the catch below turns into
                // Error.
                if (body != null) NetworkState.Success(
                    body,
                    response.headers()["set-rlpe"]?.toInt(),
                    response.headers()["set-rlps"]?.toInt(),
                    response.headers()["set-rlsd"]?.toInt(),
                    response.headers()["set-de"]?.toString(),
                    response.headers()["set-dp"]?.toString()
                )
                else NetworkState.Error(null, response.code(), response.message())
            } else {
                NetworkState.Error(null, response.code(), response.message())
            }
        } catch (e: Throwable) {
            // Failures that never reached a response, such as I/O or parsing errors, carry no HTTP
            // code, so code is null and the exception's message is used.
            NetworkState.Error(e, null, e.message)
        }
    }
}
