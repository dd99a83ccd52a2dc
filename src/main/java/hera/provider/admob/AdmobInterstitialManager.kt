/*
 * Coordinates AdMob interstitials by action string: requestInterstitial builds and stores an
 * AdmobInterstitialAd, and show either displays a loaded ad, discards a failed one, or waits for
 * loading and then calls itself again. Two pieces of shared state gate showing.
 * adShowingInProgress is set when show() starts an ad and cleared on dismiss, failure or timeout.
 * adOnScreen holds the action currently displayed. A 30-second timer clears both if no dismissal
 * arrives first.
 */
package hera.provider.admob

import android.app.Activity
import hera.event.AdEvent
import hera.event.AdNotifier
import hera.models.AdConfig
import hera.provider.base.InterstitialAdListener
import hera.provider.base.InterstitialMediationManager
import hera.utils.HeraProvider
import hera.utils.Loggable
import hera.utils.logger
import java.util.Timer
import java.util.TimerTask

internal class AdmobInterstitialManager(
    private val admobManager: AdmobMediation
) : InterstitialMediationManager<AdmobAdListener, InterstitialAdapter, AdmobInterstitialAd>, Loggable {

    override val provider: HeraProvider
        get() = HeraProvider.ADMOB

    override val interstitialAds: MutableMap<String, AdmobInterstitialAd> = mutableMapOf()

    override var globalTimer	: Timer?	= null
    override var canShowAd		= true
    override var adShowingInProgress	= false

    /**
     * Each assignment cancels the previous countdown, so only the latest on-screen action has a
     * live timer, and assigning null only cancels.
     */
    private var adOnScreen: String? = null
        set(value) {
            field = value
            onScreenTimer?.cancel()
            if(value != null) {
                val onScreenTimer = Timer()
                onScreenTimer.schedule(object : TimerTask() {
                    override fun run() {
                        logger("$adOnScreen removed after 30s")
                        // Clears the backing field directly, without cancelling this timer
                        field = null
                        // Also releases the show gate, so later show() calls are not turned away
                        // indefinitely when no dismiss callback comes.
                        adShowingInProgress = false
                    }
                }, 30000) //MILLIS
                this.onScreenTimer = onScreenTimer
            }else this.onScreenTimer = null
        }

    private var onScreenTimer: Timer? = null

    override fun loadAd(activity: Activity, action: String) {}

    override fun requestInterstitial(activity: Activity, adId: String, action: String, onLoaded: (() -> Unit)?) {
        if (admobManager.initFailed)
            return

        // While any ad is on screen, a request for that action or any other is dropped, and its
        // onLoaded is never called.
        if(adOnScreen == action) {
            logger("Already on screen $action")
            return
        }

        if(adOnScreen != null) {
            logger("$adOnScreen showing, so $action cannot be loaded")
            return
        }

        interstitialAds[action] = AdmobInterstitialAd(action, activity, adId,  object : InterstitialAdListener{
            override fun onDismiss() {
                interstitialAds.remove(action)
                adShowingInProgress = false
                admobManager.adDismissListener()
            }

            override fun adOnScreen(onScreen: Boolean) {
                // Clears only when the reporting action is the one on screen, so a late callback
                // from another ad leaves the current one alone.
                if(onScreen) adOnScreen = action
                else if(adOnScreen == action) adOnScreen = null
            }

            override fun adOnFailed() {
                adShowingInProgress = false
            }

        }).apply {
            if (onLoaded != null)
                this.onLoaded = onLoaded
        }
    }

    override fun show(activity: Activity, adId: String, action: String, tag: String) {

        logger("Trying to show $action")
        if (admobManager.initFailed) {
            logger("Cannot show $action because init failed")
            adShowingInProgress = false
            return
        }

        // A second show during one in progress is not queued, and AdClosed is published at once
        // for the new action.
        if (adShowingInProgress) {
            logger("The Ad is showing: $adShowingInProgress with $action action")
            AdNotifier.publish(AdEvent.AdClosed(AdConfig.InterstitialAd(action)))
            return
        }

        val interstitial = interstitialAds[action]

        if (interstitial == null) {
            logger("$action not created yet")
        } else logger("$action failed = ${interstitial.failed} loaded = ${interstitial.adUnit?.isLoaded} loading = ${interstitial.adUnit?.isLoading}")

        val interstitialUnit = interstitial?.adUnit
        when {
            interstitialUnit != null && interstitialUnit.isLoaded -> {
                logger("$action loaded, will be shown")
                // Removing an absent key does nothing, so this may safely repeat the removals done
                // by the dismiss callbacks.
                interstitial?.onClosed = {
                    logger("$action afterAd")
                    interstitialAds.remove(action)
                }
                if( canShowAd) {
                    adShowingInProgress = true
                    interstitialUnit.show()
                }
                else {
                    // With showing disabled, the close event and hook still run, so the entry is
                    // dropped as if the ad had been shown and closed.
                    AdNotifier.publish(AdEvent.AdClosed(AdConfig.InterstitialAd(action)))
                    interstitial?.onClosed?.invoke()
                    logger("Cannot show $action because canShowAd flag false")
                }
            }
            // Reached only when the ad is not loaded, and the entry is removed so the next show()
            // requests afresh.
            interstitial?.failed == true -> {
                logger("Cannot show $action because load failed")
                adShowingInProgress = false
                interstitialAds.remove(action)
            }
            else -> {
                logger("$action not loaded yet, waiting")
                // Either way, show() is retried from the load hook, which fires on both ready and
                // failure. For example, a missing action is requested, onReady fires, and the
                // retry takes the loaded branch.
                if(interstitialUnit != null && interstitialUnit.isLoading)
                    interstitial?.onLoaded = {
                        logger( "Trying to show $action again")
                        show(activity, adId, action, tag)
                    }
                else requestInterstitial(activity, adId, action) {
                    logger( "Trying to show $action again")
                    show(activity, adId, action, tag)
                }
            }
        }
    }
}
