/*
 * Adapts an AdmobAdListener-driven RewardedAdapter to the RewardedAd base. Each platform callback
 * is logged, published to AdNotifier as AdConfig.RewardedAd(action), and then forwarded to the
 * RewardedAdListener or to the replaceable onLoaded, onCompleted and onClosed lambdas. Both a
 * ready ad and a failed load end in onLoaded, and the failed flag tells the two apart. The lambda
 * properties log every read and every assignment.
 */
package hera.provider.admob

import android.app.Activity
import hera.event.AdEvent
import hera.event.AdNotifier
import hera.models.AdConfig
import hera.provider.base.RewardedAd
import hera.provider.base.RewardedAdListener
import hera.utils.Loggable
import hera.utils.Logger

class AdmobRewardedAd(
    action: String,
    activity: Activity,
    adId: String,
    listener: RewardedAdListener,
) : RewardedAd<RewardedAdapter, AdmobAdListener>(action, RewardedAdapter(activity, adId), listener),
    Loggable {

    /**
     * This property must stay above the init block. Kotlin runs initializers in declaration order,
     * so moving it below would hand adUnit a null listener.
     */
    override val platformListener = object : AdmobAdListener {
        override fun onShown(adId: String?) {
            Logger.log("HERA", "${this@AdmobRewardedAd.javaClass.simpleName}: On Shown :$adId", null)
            AdNotifier.publish(
                AdEvent.AdShown(
                    AdConfig.RewardedAd(action)
                )
            )
            // Paired with adOnScreen(false) in onDismiss, so the listener sees true while the ad
            // is displayed.
            listener.adOnScreen(true)
        }

        // If errorCode is null, the published reason becomes the text "null".
        override fun onFail(errorCode: Int?) {
            Logger.log("HERA", "${this@AdmobRewardedAd.javaClass.simpleName}: onFail :$errorCode", null)
            AdNotifier.publish(
                AdEvent.AdFailed(
                    AdConfig.RewardedAd(action),
                    errorCode.toString()
                )
            )
            // failed is set before onLoaded runs, so a handler that checks failed sees this
            // outcome. onReady does the same with false.
            failed = true
            onLoaded()
        }

        override fun onComplete(adId: String?) {
            Logger.log("HERA", "${this@AdmobRewardedAd.javaClass.simpleName}: On Complete :$adId", null)
            AdNotifier.publish(
                AdEvent.AdCompleted(
                    AdConfig.RewardedAd(action)
                )
            )

            onCompleted()
        }

        override fun onReady(adId: String?) {
            Logger.log("HERA", "${this@AdmobRewardedAd.javaClass.simpleName}: OnReady: $adId", null)
            AdNotifier.publish(
                AdEvent.AdLoaded(
                    AdConfig.RewardedAd(action)
                )
            )
            failed = false
            onLoaded()
        }

        override fun onDismiss(adId: String?) {
            Logger.log("HERA", "${this@AdmobRewardedAd.javaClass.simpleName}: On Dismiss :$adId", null)
            AdNotifier.publish(
                AdEvent.AdClosed(
                    AdConfig.RewardedAd(action)
                )
            )
            // On dismissal the entry stored under this action is removed from the interstitial
            // map. Then listener.onDismiss, onClosed and finally adOnScreen(false) are called in
            // that order.
            AdmobMediation.interstitial.interstitialAds.remove(action)
            listener.onDismiss()
            onClosed()
            listener.adOnScreen(false)
        }
    }


    init {
        adUnit.listener = platformListener
    }

    /**
     * Starts false and can only be written by the callbacks above.
     */
    override var failed: Boolean = false
        private set

    /**
     * Calling onLoaded() goes through this getter, so each invocation is logged. The default does
     * nothing until a caller assigns a handler.
     */
    override var onLoaded: () -> Unit = {}
        get() {
            Logger.log("HERA", "${javaClass.simpleName}: $action called onLoaded listener", null)
            return field
        }
        set(value) {
            field = value
            Logger.log("HERA", "${javaClass.simpleName}: $action set onLoaded listener", null)
        }
    override var onFailed: () -> Unit = {}
        get() {
            Logger.log("HERA", "${javaClass.simpleName}: $action called onFailed listener", null)
            return field
        }
        set(value) {
            field = value
            Logger.log("HERA", "${javaClass.simpleName}: $action set onFailed listener", null)
        }
    override var onClosed: () -> Unit = {}
        get() {
            Logger.log("HERA", "${javaClass.simpleName}: $action called afterAd listener", null)
            return field
        }
        set(value) {
            field = value
            Logger.log("HERA", "${javaClass.simpleName}: $action set onFailed listener", null)
        }
    override var onCompleted: () -> Unit = {}
        get() {
            Logger.log("HERA", "${javaClass.simpleName}: $action called onCompleted listener", null)
            return field
        }
        set(value) {
            field = value
            Logger.log("HERA", "${javaClass.simpleName}: $action set onCompleted listener", null)
        }

}
