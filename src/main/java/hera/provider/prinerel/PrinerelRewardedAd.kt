/*
 * Adapts a PrineRel interstitial unit to the RewardedAd base for one action, turning SDK callbacks
 * into AdNotifier events, the failed flag and the overridable lambdas. The manager assigns
 * onLoaded and onClosed to retry or clean up. The callback object routes each SDK event to those
 * lambdas and to the RewardedAdListener passed in, which tracks which action is on screen.
 */
package hera.provider.prinerel

import prinerel.sdk.PrineRelInterstitial
import prinerel.sdk.listener.PrineRelAdListener
import prinerel.sdk.listener.PrineRelFullScreenCallBack
import android.app.Activity
import hera.event.AdEvent
import hera.event.AdNotifier
import hera.models.AdConfig
import hera.provider.base.RewardedAd
import hera.provider.base.RewardedAdListener
import hera.utils.Loggable
import hera.utils.log

/**
 * Wraps one PrineRel interstitial unit for a single action; the listener is attached in init, so
 * every SDK callback below reaches the lambdas and the manager listener.
 */
class PrinerelRewardedAd(
    action: String,
    activity: Activity,
    adId: String,
    listener: RewardedAdListener
) :
    RewardedAd<PrineRelInterstitial, PrineRelAdListener>(action, PrineRelInterstitial(activity, adId, null), listener),
    Loggable {
    /**
     * Each callback property logs on every read, so invoking it from the SDK callbacks below logs
     * before the lambda runs; the defaults do nothing.
     */
    override var onLoaded: () -> Unit = {}
        get() {
            log("$action called onLoaded listener")
            return field
        }
        set(value) {
            field = value
            log("$action set onLoaded listener")
        }
    override var onClosed: () -> Unit = {}
        get() {
            log("$action called afterAd listener")
            return field
        }
        set(value) {
            field = value
            log("$action set onFailed listener")
        }
    override var onFailed: () -> Unit = {}
        get() {
            log("$action called onFailed listener")
            return field
        }
        set(value) {
            field = value
            log("$action set onFailed listener")
        }
    override var onCompleted: () -> Unit = {}
        get() {
            log("$action called onCompleted listener")
            return field
        }
        set(value) {
            field = value
            log("$action set onCompleted listener")
        }

    /**
     * True after the last load event was onFail and false after onReady; only this class can
     * change it, and the manager reads it to drop failed ads.
     */
    override var failed: Boolean = false
        private set

    override val platformListener: PrineRelFullScreenCallBack = object : PrineRelFullScreenCallBack() {
        override fun onShown(s: String?) {
            log("On Shown :$s")
            AdNotifier.publish(AdEvent.AdShown(AdConfig.RewardedAd(action)))
            listener.adOnScreen(true)
        }

        // A failed load also fires onLoaded, so a retry lambda the manager queued still runs, and
        // it then finds failed set to true instead of waiting for a load that will not come.
        override fun onFail(i: Int) {
            log("onFail :$i")
            AdNotifier.publish(AdEvent.AdFailed(AdConfig.RewardedAd(action), i.toString()))
            failed = true
            onLoaded()
        }

        override fun onComplete(s: String?) {
            log("On Complete :$s")
            AdNotifier.publish(AdEvent.AdCompleted(AdConfig.RewardedAd(action)))
            onCompleted()
        }

        override fun onStatusChanged(i: Int) {
            log("On Status Changed:$i")
        }

        override fun onReady(s: String?, i: Int) {
            log("OnReady: $s")
            AdNotifier.publish(AdEvent.AdLoaded(AdConfig.RewardedAd(action)))
            failed = false
            onLoaded()
        }

        // The steps run in this order: the action's map entry is dropped, the dismiss listener and
        // onClosed run, and the on-screen mark is released last.
        override fun onDismiss(s: String?) {
            log("On Dismiss :$s")
            AdNotifier.publish(AdEvent.AdClosed(AdConfig.RewardedAd(action)))

            PrinerelMediation.rewarded.rewardedAds.remove(action)
            listener.onDismiss()
            onClosed()
            listener.adOnScreen(false)
        }

        override fun onClicked(s: String?) {
            log("clicked")
            AdNotifier.publish(AdEvent.AdClicked(AdConfig.RewardedAd(action)))
        }
    }

    /**
     * The listener is attached here, after platformListener is initialised, so a load started
     * right after construction already reports back.
     */
    init {
        adUnit.setListener(platformListener)
    }
}
