/*
 * Request lifecycle callbacks; restartActivity does nothing unless an implementer overrides it.
 */
package app.main.utils.extension

interface SubscriptionListener {
    fun onRequestStart()
    fun onRequestFinish()
    fun onRequestError()
    fun onRequestError(errorString: String)
    fun onRequestError(t: Throwable)

    fun restartActivity() {}
}
