/*
 * Rewarded ad placeholder with no platform behind it: empty action, Unit platform types, and a
 * listener and callbacks that all do nothing.
 */
package hera.provider.dummy

import hera.provider.base.RewardedAd
import hera.provider.base.RewardedAdListener

class DummyRewardedAd : RewardedAd<Unit, Unit>("", Unit, object : RewardedAdListener {
    override fun adOnScreen(onScreen: Boolean) {}

    override fun onComplete() {}

    override fun onDismiss() {}
}) {
    override val platformListener: Unit = Unit
    override var onCompleted: () -> Unit = {}
    override var onLoaded: () -> Unit = {}
    override var onClosed: () -> Unit = {}
    override var onFailed: () -> Unit = {}
    // Fixed at true, so this ad always reports itself as failed.
    override val failed: Boolean = true

}
