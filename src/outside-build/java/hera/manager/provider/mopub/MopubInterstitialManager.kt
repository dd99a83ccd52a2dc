/*
 * Loads and shows MoPub interstitial ads keyed by an action name, with at most one load at a time
 * and none while an ad is on screen. requestInterstitial records the action as in flight,
 * initializes the SDK with the ad id, and only then stores a MopubInterstitialAd and loads it on
 * the main thread. The ad's callbacks clear the in-flight entry, track which action is on screen
 * and drop the ad on dismiss. show either displays a ready ad, gives up on a failed one, or starts
 * or joins a load and calls itself again from onLoaded.
 */
package hera.manager.provider.mopub

import android.app.Activity
import com.mopub.common.MoPub
import com.mopub.common.SdkConfiguration
import com.mopub.mobileads.MoPubInterstitial
import hera.manager.provider.base.InterstitialAdListener
import hera.manager.provider.base.InterstitialMediationManager
import hera.utils.HeraProvider
import hera.utils.Loggable
import hera.utils.logD
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * mediationManager is used only to forward dismissals to its adDismissListener.
 */
class MopubInterstitialManager(private val mediationManager: MopubMediation) :
    InterstitialMediationManager<MoPubInterstitial.InterstitialAdListener, MoPubInterstitial, MopubInterstitialAd>,
    Loggable {
    /**
     * When false, a ready ad is not shown; show invokes its onClosed at once so afterAd still
     * runs.
     */
    override var canShowAd: Boolean = true
    override var globalTimer: Timer? = null
    /**
     * Actions whose SDK init or load is in flight, removed through the ad's onRequestDone;
     * requestInterstitial refuses new requests while this is non-empty.
     */
    private val interstitialAdRequests = mutableSetOf<String>()
    override val interstitialAds = mutableMapOf<String, MopubInterstitialAd>()
    /**
     * Any non-null value blocks new requests; it is cleared by the listener or by the 30 second
     * timer.
     */
    private var adOnScreen: String? = null
    private var onScreenTimer: Timer? = null

    override val provider = HeraProvider.MOPUB

    /**
     * Cancelling the old timer first keeps it from clearing a newer action; null clears the state
     * without starting a timer.
     */
    private fun setAdOnScreen(action: String?) {
        adOnScreen = action
        onScreenTimer?.cancel()
        // Forget the ad on screen after 30 seconds
        onScreenTimer = when (action) {
            null -> null
            else -> Timer().apply {
                schedule(object : TimerTask() {
                    override fun run() {
                        logD("$adOnScreen removed after 30s")
                        // Runs on the Timer's own background thread, not on the main thread.
                        adOnScreen = null
                    }
                }, 30_000)
            }
        }
    }

    override fun loadAd(action: String) {
        // An action with no stored ad makes this a no-op.
        GlobalScope.launch(Dispatchers.Main) {
            logD("$action loading")
            interstitialAds[action]?.adUnit?.load()
        }
    }

    override fun requestInterstitial(
        activity: Activity,
        adId: String,
        action: String,
        onLoaded: (() -> Unit)?
    ) {
        // Each later check covers the earlier ones, so the order only picks the log message; a
        // rejected request never calls onLoaded.
        if (interstitialAdRequests.contains(action)) {
            logD("$action is already started to load")
            return
        }
        if (action == adOnScreen) {
            logD("Already on screen $action")
            return
        }
        if (interstitialAdRequests.isNotEmpty()) {
            logD("Already trying to load another ad: $interstitialAdRequests")
            return
        }
        if (adOnScreen != null) {
            logD("$adOnScreen showing, so $action cannot be loaded")
            return
        }
        // Recorded before the asynchronous SDK init, so a second call made before its callback is
        // refused.
        interstitialAdRequests.add(action)
        val sdkConfig = SdkConfiguration.Builder(adId).build()
        // Until this callback runs, the action is in interstitialAdRequests but not in
        // interstitialAds, so show treats it as busy and calls afterAd at once.
        MoPub.initializeSdk(activity, sdkConfig) {
            logD("Mopub initializated for $action")
            // Replaces any ad already stored for this action.
            interstitialAds.put(action,
                MopubInterstitialAd(
                    action = action,
                    activity = activity,
                    adId = adId,
                    onRequestDone = {
                        interstitialAdRequests.remove(action)
                    },
                    listener = object : InterstitialAdListener {
                        override fun adOnScreen(onScreen: Boolean) {
                            if (onScreen) {
                                setAdOnScreen(action)
                            } else if (adOnScreen == action) {
                                setAdOnScreen(null)
                            }
                        }

                        // Dropping the ad means the next show for this action has to request a
                        // fresh one.
                        override fun onDismiss() {
                            interstitialAds.remove(action)
                            mediationManager.adDismissListener()
                        }
                    }
                ).apply {
                    // Leaves the ad's own onLoaded unchanged when no callback is given.
                    if (onLoaded != null) this.onLoaded = onLoaded
                }
            )
            loadAd(action)
        }
    }

    override fun show(
        activity: Activity,
        adId: String,
        action: String,
        tag: String,
        afterAd: () -> Unit
    ) {
        // Everything runs in a coroutine on the main dispatcher, so show returns before the ad is
        // shown or afterAd runs.
        GlobalScope.launch(Dispatchers.Main) {
            logD("Trying to show $action")
            interstitialAds[action].let {
                if (it == null)
                    logD("$action not created yet")
                else
                    logD("$action failed = ${it.failed} loaded = ${it.adUnit.isReady} loading = ${interstitialAdRequests.contains(
                        action
                    )}")
            }
            val interstitialAd = interstitialAds[action]?.adUnit
            when {
                interstitialAd?.isReady == true -> {
                    logD("$action loaded, will be shown")
                    // The ad is removed before afterAd, so a later show for this action starts a
                    // new request instead of reusing the shown ad.
                    interstitialAds[action]?.onClosed = {
                        logD("$action afterAd")
                        interstitialAds.remove(action)
                        afterAd()
                    }
                    // The tag is passed to the ad unit as its keywords before showing.
                    interstitialAd.setKeywords(tag)
                    if (canShowAd) {
                        interstitialAd.show()
                    } else {
                        interstitialAds[action]?.onClosed?.invoke()
                        logD("Cannot show $action because canShowAd flag false")
                    }
                }
                // A failed ad is dropped so the next show can request again.
                interstitialAds[action]?.failed == true -> {
                    logD("Cannot show $action because load failed")
                    interstitialAds.remove(action)
                    afterAd()
                }
                else -> {
                    logD("$action not loaded yet, waiting")
                    val interAd = interstitialAds[action]
                    when {
                        // Unless this action's own load is in flight to wait on, a request would be
                        // refused while any load runs or an ad is on screen, so afterAd runs at once.
                        (interAd == null || !interstitialAdRequests.contains(action)) &&
                            (interstitialAdRequests.isNotEmpty() || adOnScreen != null) -> afterAd()
                        // With no ad, no load running and nothing on screen, the request's
                        // onLoaded calls show again, which then finds the ad ready.
                        interAd == null -> requestInterstitial(activity, adId, action) {
                            logD("Trying to show $action again")
                            show(activity, adId, action, tag, afterAd)
                        }
                        // A load is in flight, so the show is retried from its onLoaded instead of
                        // starting a second request; an earlier onLoaded is kept and runs first, so
                        // an earlier waiting caller's show, and its afterAd, still go ahead.
                        interstitialAdRequests.contains(action) -> {
                            val earlierOnLoaded = interAd.onLoaded
                            interAd.onLoaded = {
                                earlierOnLoaded()
                                logD("Trying to show $action again")
                                show(activity, adId, action, tag, afterAd)
                            }
                        }
                        else -> requestInterstitial(activity, adId, action) {
                            logD("Trying to show $action again")
                            show(activity, adId, action, tag, afterAd)
                        }
                    }
                }
            }
        }
    }
}
