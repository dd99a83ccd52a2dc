package com.evtetra.sdk.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatchers the SDK's background work runs on.
 */
interface DispatcherProvider {
    /**
     * An interface, so a different dispatcher for blocking work can be supplied.
     */
    val io: CoroutineDispatcher
}

class DefaultDispatcherProvider : DispatcherProvider {
    override val io: CoroutineDispatcher = Dispatchers.IO
}
