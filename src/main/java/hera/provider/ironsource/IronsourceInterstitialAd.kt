/*
 * IronSource interstitial wrapper holding only the action and listener, with Unit platform types
 * and empty callbacks.
 */
package hera.provider.ironsource

import hera.provider.base.InterstitialAd
import hera.provider.base.InterstitialAdListener

class IronsourceInterstitialAd(action: String, listener: InterstitialAdListener) :
    InterstitialAd<Unit, Unit>(action, Unit, listener) {
    override val platformListener: Unit = Unit
    override var onLoaded: () -> Unit = {}
    override var onClosed: () -> Unit = {}
    override var onFailed: () -> Unit = {}
    /**
     * Mutable and starts false, unlike the dummy's fixed true.
     */
    override var failed = false
}
