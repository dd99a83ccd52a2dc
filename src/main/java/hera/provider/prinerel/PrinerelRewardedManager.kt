/*
 * Keeps at most one PrinerelRewardedAd per action and coordinates loading and showing them,
 * blocking new loads while any ad is marked on screen. requestRewarded builds the ad with a
 * listener that writes adOnScreen, stores it and starts a load. show either displays a loaded ad,
 * drops a failed one, or queues a retry through onLoaded. adOnScreen clears itself after 30
 * seconds, so a missing dismiss callback does not block loading for longer than that.
 */
package hera.provider.prinerel

import prinerel.sdk.PrineRelInterstitial
import prinerel.sdk.listener.PrineRelAdListener
import android.app.Activity
import hera.provider.base.RewardedAdListener
import hera.provider.base.RewardedMediationManager
import hera.utils.Loggable
import hera.utils.log
import java.util.Timer
import java.util.TimerTask

class PrinerelRewardedManager(private val prinerelManager: PrinerelMediation) :
    RewardedMediationManager<PrineRelAdListener, PrineRelInterstitial, PrinerelRewardedAd>,
    Loggable {
    override val rewardedAds: MutableMap<String, PrinerelRewardedAd> = mutableMapOf()
    /**
     * Holds the action whose ad is showing, or null. Setting it cancels the previous timer so an
     * older timer cannot clear a newer value, and a non-null value starts a 30000 ms timer: set at
     * 0 s, it becomes null at 30 s unless it is set again first.
     */
    private var adOnScreen: String? = null
        set(value) {
            field = value
            onScreenTimer?.cancel()
            if (value != null)
                onScreenTimer = Timer().apply {
                    schedule(object : TimerTask() {
                        override fun run() {
                            log("$adOnScreen removed after 30s")
                            // Clears the value directly, leaving the timer reference untouched
                            field = null
                        }
                    }, 30000)
                }
            else
                onScreenTimer = null
        }

    private var onScreenTimer: Timer? = null

    override fun requestRewarded(activity: Activity, adId: String, action: String, onLoaded: (() -> Unit)?) {
        if (prinerelManager.initFailed) return
        // An action already on screen is not reloaded, and while another action is on screen no
        // load starts at all, so the fallback request in show then queues nothing.
        if (adOnScreen == action) {
            log("Already on screen $action")
            return
        }
        if (adOnScreen != null) {
            log("$adOnScreen showing, so $action cannot be loaded")
            return
        }
        with(rewardedAds) {
            val ad = PrinerelRewardedAd(
                action, activity, adId,
                object : RewardedAdListener {
                    override fun onComplete() {
                        this@with.remove(action)
                    }

                    override fun onDismiss() {
                        prinerelManager.adDismissListener.invoke()
                    }

                    override fun adOnScreen(onScreen: Boolean) {
                        if (onScreen)
                            adOnScreen = action
                        else {
                            if (adOnScreen == action)
                                adOnScreen = null
                        }
                    }

                }
            )
            // put replaces any earlier ad for this action, so that older ad can no longer be
            // reached through the map.
            if (onLoaded != null) ad.onLoaded = onLoaded
            put(action, ad)
        }
        loadAd(activity, action)
    }

    override fun loadAd(activity: Activity, action: String) {
        log("$action loading...")
        rewardedAds[action]?.adUnit?.refreshAd(false)
    }

    override fun show(activity: Activity, adId: String, action: String, tag: String?) {
        log("Trying to show $action")
        if (prinerelManager.initFailed) {
            log("Cannot show $action because init failed")
            return
        }
        val ad = rewardedAds[action]
        if (ad == null) log("$action not created yet")
        else
            log("$action failed = ${ad.failed} loaded = ${ad.adUnit.isLoaded} loading = ${ad.adUnit.isLoading}")
        val interstitial = ad?.adUnit
        if (interstitial?.isLoaded == true) {
            log("$action loaded, will be shown")
            ad?.onClosed = {
                log("$action afterAd")
                rewardedAds.remove(action)
            }
            // A null or blank tag uses the untagged show call.
            if (tag.isNullOrBlank()) interstitial.show()
            else interstitial.show(tag)
        } else if (ad?.failed == true) {
            log("Cannot show $action because load failed")
            rewardedAds.remove(action)
        } else {
            log("$action not loaded yet, waiting")
            // While a load is in flight, the retry replaces onLoaded. Because onFail also calls
            // onLoaded, a failed load still runs the retry, which then lands in the failed branch
            // and removes the entry.
            if (interstitial?.isLoading == true) {
                ad?.onLoaded = {
                    log("Trying to show $action again")
                    show(activity, adId, action, tag)
                }
            } else {
                requestRewarded(activity, adId, action) {
                    log("Trying to show $action again")
                    show(activity, adId, action, tag)
                }
            }
        }
    }

    /**
     * Neither check limits this provider: every action is reported as available and uncapped.
     */
    override fun isAvailable(): Boolean = true

    override fun isCapped(action: String): Boolean = false
}
