/*
 * Relays IronSource interstitial callbacks to the app: each event is logged, published through
 * AdNotifier, and mirrored into the manager's adOnScreen and adShowingInProgress flags.
 * Constructing the object registers its listener with IronSource. A load failure, a close or a
 * show failure then runs the one-shot onAfterAd hook.
 */
package hera.provider.ironsource

import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.InterstitialListener
import hera.event.AdEvent
import hera.event.AdNotifier
import hera.models.AdConfig
import hera.utils.Loggable
import hera.utils.Logger

class IronsourceInterstitialListener(
    private val interstitialManager: IronsourceInterstitialManager,
    private val provider: IronsourceMediation
) : Loggable {
    /**
     * One-shot hook: each ending callback runs it and then resets it to a no-op, so a hook set for
     * one ad never runs twice.
     */
    var onAfterAd: () -> Unit = {}
    val platformListener = object : InterstitialListener {

        // A getter, so every event builds a fresh config with an empty placement rather than using
        // the ad's action.
        private val config: AdConfig get() = AdConfig.InterstitialAd("")

        override fun onInterstitialAdOpened() {
            Logger.log(message = "$tag: On Shown")
            AdNotifier.publish(AdEvent.AdShown(config))
            interstitialManager.adOnScreen = true
        }

        override fun onInterstitialAdLoadFailed(error: IronSourceError?) {
            Logger.log(message = "$tag: onFail :${error?.errorMessage}")
            // Clears only the in-progress flag; adOnScreen is left as it was.
            interstitialManager.adShowingInProgress = false
            AdNotifier.publish(AdEvent.AdFailed(config, error.toString()))
            onAfterAd.invoke()
            onAfterAd = {}
        }

        override fun onInterstitialAdReady() {
            Logger.log(message = "$tag: OnReady")
            AdNotifier.publish(AdEvent.AdLoaded(config))

        }

        override fun onInterstitialAdClosed() {
            Logger.log(message = "$tag: On Dismiss")
            interstitialManager.adShowingInProgress = false
            AdNotifier.publish(AdEvent.AdClosed(config))
            interstitialManager.adOnScreen = false
            // Notifies the provider of the dismissal before the one-shot hook runs.
            provider.adDismissListener()
            onAfterAd.invoke()
            onAfterAd = {}
        }

        override fun onInterstitialAdShowSucceeded() {
            Logger.log(message = "$tag: onInterstitialAdShowSucceeded")
        }

        override fun onInterstitialAdShowFailed(error: IronSourceError?) {
            Logger.log(message = "$tag: On Ad Show Failed: ${error?.errorMessage}")
            interstitialManager.adShowingInProgress = false
            // A show failure is published as AdClosed rather than AdFailed, and both manager flags
            // are reset.
            AdNotifier.publish(AdEvent.AdClosed(config))
            interstitialManager.adOnScreen = false
            onAfterAd.invoke()
            onAfterAd = {}
        }

        override fun onInterstitialAdClicked() {
            Logger.log(message = "$tag: clicked")
            AdNotifier.publish(AdEvent.AdClicked(config))
        }
    }

    init {
        // Registration happens on construction, so no separate setup call is needed before
        // IronSource delivers events here.
        IronSource.setInterstitialListener(platformListener)
    }
}
