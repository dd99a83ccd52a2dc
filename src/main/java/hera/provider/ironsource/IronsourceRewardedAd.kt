/*
 * Rewarded ad model for IronSource with no platform ad or listener object, so both type slots are
 * Unit. Its callbacks start as no-ops and failed starts false.
 */
package hera.provider.ironsource

import hera.provider.base.RewardedAd
import hera.provider.base.RewardedAdListener

class IronsourceRewardedAd(
    action: String,
    listener: RewardedAdListener
) : RewardedAd<Unit, Unit>(action, Unit, listener) {

    override val platformListener = Unit
    override var onFailed: () -> Unit = {}
    override var onLoaded: () -> Unit = {}
    override var onCompleted: () -> Unit = {}
    override var onClosed: () -> Unit = {}
    override var failed = false
}
