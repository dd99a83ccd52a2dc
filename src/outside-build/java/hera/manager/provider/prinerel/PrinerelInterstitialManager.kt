/*
 * Manages PrineRel interstitials per action string for the mediation layer. requestInterstitial
 * builds a PrinerelInterstitialAd whose listener feeds on-screen and dismiss state back here, then
 * starts loading it. show() displays a loaded ad or gives up on a failed one. Otherwise it waits
 * by chaining a retry of itself onto the ad's onLoaded, first requesting a new ad if none is
 * loading. The interstitialAds map and the adOnScreen marker are shared with the ad callbacks, and
 * adOnScreen also with a Timer thread that clears it.
 */
package hera.manager.provider.prinerel

import prinerel.sdk.PrineRelInterstitial
import prinerel.sdk.listener.PrineRelAdListener
import android.app.Activity
import hera.manager.provider.base.InterstitialAdListener
import hera.manager.provider.base.InterstitialMediationManager
import hera.utils.HeraProvider
import hera.utils.Loggable
import hera.utils.Logger
import java.util.Timer
import java.util.TimerTask

/**
 * Keeps at most one PrinerelInterstitialAd per action string; a new request for the same action
 * replaces the existing entry.
 */
class PrinerelInterstitialManager(
    private val prinerelManager: PrinerelMediation
) :
    InterstitialMediationManager<PrineRelAdListener, PrineRelInterstitial, PrinerelInterstitialAd>,
    Loggable {
    override val provider: HeraProvider
        get() = HeraProvider.PRINEREL

    /**
     * Action whose ad is currently showing, or null; set from onShown and cleared on dismiss or by
     * the timer.
     */
    private var adOnScreen: String? = null
    /**
     * Fallback timer for adOnScreen; replaced on every setAdOnScreen call so only the latest
     * marking can expire.
     */
    private var onScreenTimer: Timer? = null
    override var globalTimer: Timer? = null

    override val interstitialAds: MutableMap<String, PrinerelInterstitialAd> = mutableMapOf()

    /**
     * When false, show() skips adUnit.show but still runs the close path, so afterAd is called.
     */
    override var canShowAd: Boolean = true

    /**
     * Each call cancels the previous timer first; marking A then B leaves only B's 30-second timer
     * live. A java.util.Timer runs its task on its own background thread, so run() writes
     * adOnScreen from that thread.
     */
    private fun setAdOnScreen(onScreen: String?) {
        adOnScreen = onScreen
        onScreenTimer?.cancel()
        if (onScreen != null) {
            // Clear the on-screen marker after 30 seconds in case no close callback arrives
            onScreenTimer = Timer().apply {
                schedule(object : TimerTask() {
                    override fun run() {
                        Logger.log(
                            this@PrinerelInterstitialManager::class.java.simpleName,
                            "$adOnScreen removed after 30s"
                        )
                        // Clears the marker whatever action it holds and leaves onScreenTimer set;
                        // the next setAdOnScreen call cancels it.
                        adOnScreen = null
                    }
                }, 30000)
            }
        } else {
            onScreenTimer = null
        }
    }

    /**
     * Only refreshes an existing entry; an action with no ad in the map does nothing.
     */
    override fun loadAd(action: String) {
        Logger.log(this::class.java.simpleName, "$action loading")
        interstitialAds[action]?.adUnit?.refreshAd(false)
    }

    override fun requestInterstitial(
        activity: Activity,
        adId: String,
        action: String, onLoaded: (() -> Unit)?
    ) {
        // Returns without calling onLoaded; show() does not request in these cases and calls its
        // afterAd itself.
        if (prinerelManager.initFailed) {
            return
        }
        // Both branches return without building an ad, so while any action is on screen no other
        // ad is created or loaded.
        if (adOnScreen == action) {
            Logger.log(this::class.java.simpleName, "Already on screen $action")
            return
        } else if (adOnScreen != null) {
            Logger.log(
                this::class.java.simpleName,
                "$adOnScreen showing, so $action cannot be loaded"
            )
            return
        }

        // Assigning replaces any earlier ad stored for this action, so the map holds one ad per
        // action.
        interstitialAds[action] = PrinerelInterstitialAd(
            action,
            activity,
            adId,
            object : InterstitialAdListener {
                // Clears the marker only when it still names this action, so a late dismissal of
                // one ad cannot clear another's marker.
                override fun adOnScreen(onScreen: Boolean) {
                    if (onScreen) {
                        setAdOnScreen(action)
                    } else if (adOnScreen == action) {
                        setAdOnScreen(null)
                    }
                }

                override fun onDismiss() {
                    interstitialAds.remove(action)
                    prinerelManager.adDismissListener()
                }

            }
        ).apply {
            // A null onLoaded keeps the ad's default empty callback.
            onLoaded?.let { this.onLoaded = it }
        }
        // Loading starts only after the entry is in the map, since loadAd looks the ad up by
        // action.
        loadAd(action)
    }

    override fun show(
        activity: Activity,
        adId: String,
        action: String,
        tag: String,
        afterAd: () -> Unit
    ) {
        Logger.log(this::class.java.simpleName, "Trying to show $action")
        // When init failed, afterAd runs at once so the caller's flow continues without an ad.
        if (prinerelManager.initFailed) {
            Logger.log(this::class.java.simpleName, "Cannot show $action because init failed")
            afterAd()
            return
        }

        val ad = interstitialAds[action]
        if (ad == null) {
            Logger.log(this::class.java.simpleName, "$action not created yet")
        } else {
            Logger.log(
                this::class.java.simpleName,
                "$action failed = ${ad.failed} loaded = ${ad.adUnit.isLoaded()} loading = ${ad.adUnit.isLoading()}"
            )
        }

        // Branch order matters: a loaded ad is shown even if failed is set, and failed is checked
        // only for ads not loaded.
        if (ad?.adUnit?.isLoaded() == true) {
            Logger.log(this::class.java.simpleName, "$action loaded, will be shown")
            // Set before showing so the dismiss path, which calls onClosed last, removes the entry
            // and runs this caller's afterAd.
            ad.onClosed = {
                Logger.log(this::class.java.simpleName, "$action afterAd")
                interstitialAds.remove(action)
                afterAd()
            }

            if (canShowAd) ad.adUnit.show(tag)
            else {
                // Runs the close closure directly, so the entry is removed and afterAd runs
                // without the ad appearing.
                ad.onClosed()
                Logger.log(
                    this::class.java.simpleName,
                    "Cannot show $action because canShowAd flag false"
                )
            }
        } else if (ad?.failed == true) {
            Logger.log(this::class.java.simpleName, "Cannot show $action because load failed")
            // Dropping the failed entry lets a later show() call request a fresh ad instead of
            // hitting this branch again.
            interstitialAds.remove(action)
            afterAd()
        } else {
            Logger.log(this::class.java.simpleName, "$action not loaded yet, waiting")
            if (ad?.adUnit?.isLoading() == true) {
                // Keeps any earlier onLoaded and runs it first, so an earlier waiting caller's
                // show, and its afterAd, still go ahead.
                val earlierOnLoaded = ad.onLoaded
                ad.onLoaded = {
                    earlierOnLoaded()
                    Logger.log(this::class.java.simpleName, "Trying to show $action again")
                    show(activity, adId, action, tag, afterAd)
                }
            } else if (adOnScreen != null) {
                // A request would be refused while an ad is on screen, so afterAd runs at once.
                afterAd()
            } else {
                // Creates a fresh ad and retries show() once it is ready or fails.
                requestInterstitial(activity, adId, action) {
                    // Trace: no loading entry for X and nothing on screen, so the request builds
                    // and loads X. onReady runs this closure, and the retried show() finds X
                    // loaded and shows it. After onFail, it finds failed set, removes X and runs
                    // afterAd.
                    Logger.log(this::class.java.simpleName, "Trying to show $action again")
                    show(activity, adId, action, tag, afterAd)
                }
            }
        }
    }
}
