/*
 * Generic suspending form of a NetworkFactory call: it suspends until ApiCallback reports, taking
 * the response type from the reified T so callers pass no Class.
 */
package com.teldetro.ares.auth.data

import com.teldetro.ares.auth.model.AuthApiResult
import com.teldetro.ares.network.NetworkFactory
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend inline fun <reified T, B> NetworkFactory.apiCall(
    endpoint: String,
    method: NetworkFactory.RequestType,
    body: B
): AuthApiResult<T> {
    return suspendCancellableCoroutine { continuation ->
        call(
            endpoint,
            method,
            bodyParams = body,
            callBack = object : ApiCallback<T>(T::class.java) {
                override fun onResult(result: AuthApiResult<T>) {
                    // Cancelling the coroutine does not stop the network call; a later resume is
                    // then ignored.
                    continuation.resume(result)
                }
            })
    }
}
