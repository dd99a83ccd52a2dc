/*
 * Suspends for mills milliseconds without blocking the thread, then invokes function; zero or a
 * negative value runs it at once.
 */
package app.main.ui.main

import kotlinx.coroutines.delay

suspend fun runFunctionWithDelay(mills: Long, function: () -> Unit) {
    delay(mills)
    function.invoke()
}
