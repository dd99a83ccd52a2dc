/*
 * Parks one pending coroutine continuation so that a result arriving later, outside the suspending
 * call, can resume that login. Registering again replaces the earlier continuation.
 */
package com.teldetro.ares.auth.platform

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Callback pattern for platform's which does not have callback-based API
 */
internal class PlatformCallback {
    private var continuation: Continuation<PlatformResponse>? = null

    fun register(continuation: Continuation<PlatformResponse>) {
        this.continuation = continuation
    }

    fun unregister() {
        continuation = null
    }

    fun onSuccess(data: PlatformResponse.Success) {
        // Does nothing when nothing is registered; callers unregister right after resuming because
        // resuming one continuation twice throws.
        continuation?.resume(data)
    }

    fun onError(e: Throwable) {
        val error = PlatformResponse.Failure(e)
        continuation?.resume(error)
    }
}
