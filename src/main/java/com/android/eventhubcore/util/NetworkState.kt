/*
 * Models an API call's result: Success carries the body and optional limit and disabled-list
 * header values, Error carries a throwable or HTTP details, and Loading carries nothing.
 */
package com.android.eventhubcore.util

sealed class NetworkState<out T : Any> {
    class Success<out T : Any>(val response: T, val rateLimit: Int?, val sessionLimit: Int?, val sessionTime: Int?, val disabledEvents: String?, val disabledProperties: String?) : NetworkState<T>()
    object Loading : NetworkState<Nothing>()
    class Error(val error: Throwable? = null, val code: Int? = null, val message: String? = null) :
        NetworkState<Nothing>()

}
