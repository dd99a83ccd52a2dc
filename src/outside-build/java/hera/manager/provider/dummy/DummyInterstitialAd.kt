/*
 * Describes an interstitial that never loads: an empty id, a Unit platform object and a listener
 * ignoring screen and dismiss events. failed is fixed at true and every callback is empty.
 */
package hera.manager.provider.dummy

import hera.manager.provider.base.InterstitialAd
import hera.manager.provider.base.InterstitialAdListener

class DummyInterstitialAd : InterstitialAd<Unit, Unit>(
    "",
    Unit,
    object : InterstitialAdListener {
        override fun adOnScreen(onScreen: Boolean) { }
        override fun onDismiss() { }
    }
) {
    override val platformListener: Unit = Unit

    override val failed: Boolean = true

    override var onLoaded: () -> Unit = { }
    override var onClosed: () -> Unit = { }
    override var onFailed: () -> Unit = { }
}
