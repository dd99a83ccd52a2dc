/*
 * Loads and shows PrineRel interstitial ads, with one PrinerelInterstitialAd per action.
 * requestInterstitial builds an ad whose listener keeps the shared flags up to date, then starts
 * loading it. show checks the ad's state and either displays it, drops it, or waits for the load
 * and calls itself again. adShowingInProgress and canShowAd control whether an ad may be
 * displayed. adOnScreen blocks new loads while an ad is visible, and prinerelManager.initFailed
 * stops both request and show.
 */
package hera.provider.prinerel

import prinerel.sdk.PrineRelInterstitial
import prinerel.sdk.listener.PrineRelAdListener
import android.app.Activity
import hera.event.AdEvent
import hera.event.AdNotifier
import hera.models.AdConfig
import hera.provider.base.InterstitialAdListener
import hera.provider.base.InterstitialMediationManager
import hera.utils.HeraProvider
import hera.utils.Loggable
import java.util.Timer
import java.util.TimerTask

class PrinerelInterstitialManager(private val prinerelManager: PrinerelMediation): InterstitialMediationManager<PrineRelAdListener, PrineRelInterstitial, PrinerelInterstitialAd>, Loggable {

    override val provider = HeraProvider.PRINEREL

    override var globalTimer: Timer? = null
    /**
     * Keyed by action. Entries are removed on dismiss, by the onClosed hook set in show, and when
     * show finds the load failed.
     */
    override val interstitialAds = mutableMapOf<String, PrinerelInterstitialAd>()
    override var adShowingInProgress = false
    override var canShowAd = true

    /**
     * Action of the ad now on screen, or null when none is visible.
     */
    private var adOnScreen: String? = null
    private var onScreenTimer: Timer? = null

    // AdOnScreen
    private fun setAdOnScreen(action:String?) {
        adOnScreen = action
        // Cancelling first means only the latest action's 30s window can fire.
        onScreenTimer?.cancel()
        if(action != null) {
            // Clear the on-screen state after 30s
            onScreenTimer = Timer().apply {
                // Runs on the Timer thread and clears both flags as a fallback in case no
                // off-screen callback arrives.
                schedule(object :TimerTask() {
                    override fun run() {
                        logI("$adOnScreen removed after 30s")
                        adOnScreen = null
                        adShowingInProgress = false
                    }

                }, 30000L)
            }
        } else
            onScreenTimer = null
    }

    override fun requestInterstitial(activity: Activity, adId:String, action: String, onLoaded: (() -> Unit)?) {
        if (prinerelManager.initFailed) return
        if (adOnScreen == action) {
            logI("Already on screen $action")
            return
        }
        if (adOnScreen != null) {
            logI("$adOnScreen showing, so $action cannot be loaded")
            return
        }
        // Replaces any existing entry for this action, so the new listener and ad unit take over.
        interstitialAds[action] = PrinerelInterstitialAd(action, activity, adId, object : InterstitialAdListener {
            override fun onDismiss() {
                interstitialAds.remove(action)
                prinerelManager.adDismissListener.invoke()
                adShowingInProgress = false
            }

            override fun adOnScreen(onScreen: Boolean) {
                if (onScreen)
                    setAdOnScreen(action)
                else if (adOnScreen == action)
                    // Clears the state only if this action is still the one marked, so a late
                    // callback cannot clear another ad's on-screen state.
                    setAdOnScreen(null)
            }

            override fun adOnFailed() {
                adShowingInProgress = false
            }
        }).also {
            // Stored so the ad can call it after loading, which is how show retries.
            if (onLoaded != null)
                it.onLoaded = onLoaded
        }
        loadAd(activity, action)
    }

    override fun loadAd(activity: Activity, action: String) {
        logI("$action loading")
        interstitialAds[action]?.adUnit?.refreshAd(false)
    }

    override fun show(activity: Activity, adId: String, action: String, tag:String) {
        logI("Trying to show $action")
        if (prinerelManager.initFailed) {
            logI("Cannot show $action because init failed")
            adShowingInProgress = false
            return
        }
        // A second show during a display publishes AdClosed right away, so the caller is not left
        // waiting.
        if(adShowingInProgress) {
            logI("The Ad is showing: $adShowingInProgress with $action action")
            AdNotifier.publish(AdEvent.AdClosed(AdConfig.InterstitialAd(action)))
            return
        }
        val adInfo = interstitialAds[action]

        if (adInfo == null)
            logI("$action not created yet")
        else
            logI("$action failed = ${adInfo.failed} loaded = ${adInfo.adUnit?.isLoaded()} loading = ${adInfo.adUnit?.isLoading()}")

        val adUnit = adInfo?.adUnit
        when {
            // Checked in order: loaded, then failed, then still pending. A failed ad that is also
            // loaded is still shown.
            adUnit?.isLoaded() == true -> {
                logI("$action loaded, will be shown")
                // set onClosed action
                adInfo!!.onClosed = {
                    logI("$action afterAd")
                    interstitialAds.remove(action)
                }
                // When canShowAd is false, the ad is treated as closed: onClosed removes the entry
                // and AdClosed is published.
                if (canShowAd) {
                    adShowingInProgress = true
                    adUnit.show(tag)
                } else {
                    logI("Cannot show $action because canShowAd flag false")
                    adInfo.onClosed()
                    AdNotifier.publish(AdEvent.AdClosed(AdConfig.InterstitialAd(action)))
                }
            }
            adInfo?.failed == true -> {
                logI("Cannot show $action because load failed")
                adShowingInProgress = false
                interstitialAds.remove(action)
            }
            else -> {
                logI("$action not loaded yet, waiting")
                // If a load is already running, only onLoaded is replaced. If there is no entry or
                // the unit is idle, a new ad is requested.
                if(adUnit?.isLoading() == true) {
                    adInfo!!.onLoaded = {
                        logI("Trying to show $action again")
                        show(activity, adId,action, tag)
                    }
                } else {
                    // requestInterstitial may return early, for example after init failed or while
                    // another ad is on screen. In that case no ad is built, onLoaded is never set
                    // and show is not retried.
                    requestInterstitial(activity, adId,action) {
                        logI("Trying to show $action again")
                        show(activity, adId,action, tag)
                    }
                }
            }
        }
    }
}
