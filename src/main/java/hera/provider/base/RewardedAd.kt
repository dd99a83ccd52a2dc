/*
 * Base for a rewarded ad tied to an action, holding its network unit, listener and outcome
 * callbacks.
 */
package hera.provider.base

abstract class RewardedAd<AD_UNIT, AD_LISTENER>(val action: String, val adUnit: AD_UNIT, val listener: RewardedAdListener) {

    abstract var onLoaded: () -> Unit

    abstract var onCompleted: () -> Unit

    abstract var onFailed: () -> Unit

    abstract var onClosed: () -> Unit

    abstract val failed: Boolean

    abstract val platformListener: AD_LISTENER
}
