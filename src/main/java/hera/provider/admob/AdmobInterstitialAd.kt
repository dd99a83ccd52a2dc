/*
 * Wraps one interstitial slot, identified by its action string, around an InterstitialAdapter
 * built from the activity and ad id. It turns the adapter's callbacks into AdNotifier events,
 * InterstitialAdListener calls and the replaceable onLoaded and onClosed hooks. The init block
 * attaches platformListener to the adapter.
 */
package hera.provider.admob

import android.app.Activity
import hera.event.AdEvent
import hera.event.AdNotifier
import hera.models.AdConfig
import hera.provider.base.InterstitialAd
import hera.provider.base.InterstitialAdListener
import hera.utils.Loggable
import hera.utils.logger

class AdmobInterstitialAd(
    action: String,
    activity: Activity,
    adId: String,
    listener: InterstitialAdListener
) : InterstitialAd<InterstitialAdapter, AdmobAdListener>(action, InterstitialAdapter(activity, adId), listener), Loggable {

    /**
     * Set to true by onFail and back to false by onReady, and only this class can change it.
     */
    override var failed = false
        private set

    /**
     * Every read of a hook goes through the logging getter, including the read just before
     * invoking it.
     */
    override var onLoaded: () -> Unit = {}
        get() {
            logger("$action called onLoaded listener")
            return field
        }
        set(value) {
            field = value
            logger("$action set onLoaded listener")
        }
    override var onFailed: () -> Unit = {}
        get() {
            logger("$action called onFailed listener")
            return field
        }
        set(value) {
            field = value
            logger("$action set onFailed listener")
        }
    override var onClosed: () -> Unit = {}
        get() {
            logger("$action called afterAd listener")
            return field
        }
        set(value) {
            field = value
            logger("$action set onFailed listener")
        }

    override val platformListener: AdmobAdListener = object : AdmobAdListener {

            override fun onShown(adId: String?) {
                logger("On Shown :$adId")
                AdNotifier.publish(AdEvent.AdShown(AdConfig.InterstitialAd(action)))
                listener.adOnScreen(true)
            }

            override fun onFail(error: Int?) {
                logger("onFail :$error")
                failed = true
                listener.adOnFailed()
                // The load hook runs on failure as well as on ready, so a show() retry waiting on
                // it runs and then sees failed set to true.
                onLoaded()
                AdNotifier.publish(
                    AdEvent.AdFailed(
                        AdConfig.InterstitialAd(action),
                        error.toString()
                    )
                )
            }

            override fun onComplete(adId: String?) {
                logger("On Complete :$adId")
            }

            override fun onReady(adId: String?) {
                logger("OnReady: $adId")
                AdNotifier.publish(AdEvent.AdLoaded(AdConfig.InterstitialAd(action)))
                failed = false
                onLoaded()
            }

            override fun onDismiss(adId: String?) {
                logger("On Dismiss :$adId")
                AdNotifier.publish(AdEvent.AdClosed(AdConfig.InterstitialAd(action)))
                // Drops this slot from the manager's shared map before the listener and onClosed
                // run, so the same action needs a new request before it can show again.
                AdmobMediation.interstitial.interstitialAds.remove(action)
                listener.onDismiss()
                onClosed()
                listener.adOnScreen(false)
            }
        }

    init {
        this.adUnit?.setListener(platformListener)
    }
}
