/*
 * Callbacks for interstitial screen state, dismissal and failure.
 */
package hera.provider.base

interface InterstitialAdListener {
    fun adOnScreen(onScreen: Boolean)
    fun onDismiss()
    fun adOnFailed()
}
