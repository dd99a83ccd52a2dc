/*
 * Manages AdMob rewarded ads, one per action string, for a mediation layer. requestRewarded builds
 * an AdmobRewardedAd, stores it in rewardedAds under the action and gives it a listener that
 * removes the entry and tracks adOnScreen. show then does one of three things: it shows a loaded
 * unit, drops an entry whose load failed, or waits for a load and calls itself again from
 * onLoaded. While adOnScreen is non-null, no new requests are accepted. loadAd, isCapped and
 * isAvailable do no work and return fixed results.
 */
package hera.provider.admob

import android.app.Activity
import hera.provider.base.RewardedAdListener
import hera.provider.base.RewardedMediationManager
import hera.utils.Loggable
import hera.utils.log
import hera.utils.Logger
import java.util.Timer
import kotlin.concurrent.timerTask

internal class AdmobRewardedManager(
    private val admobManager: AdmobMediation
) : RewardedMediationManager<AdmobAdListener, RewardedAdapter, AdmobRewardedAd>, Loggable {

    /**
     * Every write cancels the pending timer. A non-null value starts a fresh 30000 ms
     * java.util.Timer whose task runs on that timer's own thread and writes null back through this
     * setter, which cancels it and clears onScreenTimer.
     */
    private var adOnScreen: String? = null
        set(value) {
            field = value
            onScreenTimer?.cancel()
            if (value != null) {
                // Clears the on-screen marker if it is not reset within 30 seconds
                onScreenTimer = Timer()
                onScreenTimer?.schedule(
                    timerTask {
                        log("$adOnScreen removed after 30s")
                        adOnScreen = null
                    },
                    30000
                )
            } else {
                onScreenTimer = null
            }
        }

    private var onScreenTimer: Timer? = null

    override val rewardedAds = mutableMapOf<String, AdmobRewardedAd>()

    override fun loadAd(activity: Activity, action: String) {}

    override fun isCapped(action: String): Boolean = false

    override fun isAvailable(): Boolean = true

    override fun requestRewarded(
        activity: Activity,
        adId: String,
        action: String,
        onLoaded: (() -> Unit)?
    ) {
        // When init failed no entry is created, so a show that is waiting on this request gets no
        // onLoaded callback and no retry.
        if (admobManager.initFailed) return

        if (adOnScreen == action) {
            log("Already on screen $action")
            return
        }

        // Example: while "bonus" is on screen, a request for "revive" returns here with no entry
        // in rewardedAds. The show call that started it therefore ends without a retry.
        if (adOnScreen != null) {
            log("$adOnScreen showing, so $action cannot be loaded")
            return
        }

        // Assigning the key replaces any earlier ad stored for the same action.
        rewardedAds[action] = AdmobRewardedAd(action, activity, adId, object : RewardedAdListener {
            override fun onDismiss() {
                rewardedAds.remove(action)
                admobManager.adDismissListener.invoke()
            }

            override fun adOnScreen(onScreen: Boolean) {
                if (onScreen) {
                    adOnScreen = action
                } else {
                    // The marker is cleared only if it still names this action, so a late callback
                    // cannot wipe the marker of another ad that is showing.
                    if (adOnScreen == action) {
                        adOnScreen = null
                    }
                }
            }

            override fun onComplete() {
                rewardedAds.remove(action)
            }
        })
        // The retry callback is attached after construction, to the entry just stored under this
        // action.
        onLoaded?.let { rewardedAds[action]?.onLoaded = it }
    }

    override fun show(activity: Activity, adId: String, action: String, tag: String?) {
        log("Trying to show $action")

        if (admobManager.initFailed) {
            log("Cannot show $action because init failed")
            return
        }
        // The entry can be absent for two reasons: it was never requested, or it was already
        // removed by onDismiss, onComplete, onClosed or a failed load.
        val rewardedAd = rewardedAds[action]
        if (rewardedAd == null) {
            log("$action not created yet")
        } else {
            log("$action failed = ${rewardedAd.failed} loaded = ${rewardedAd.adUnit?.isLoaded} loading = ${rewardedAd.adUnit?.isLoading}")
        }
        val platformAd = rewardedAd?.adUnit
        if (platformAd?.isLoaded == true) {
            log("$action loaded, will be shown")
            // Removing the entry on close means the next show for this action finds nothing and
            // starts a fresh request.
            rewardedAd?.onClosed = {
                log("$action afterAd")
                rewardedAds.remove(action)
            }
            // The pending show retry has done its job once the ad is being shown.
            rewardedAd?.onLoaded = {}
            platformAd.show()
        } else if (rewardedAd?.failed == true) {
            log("Cannot show $action because load failed")
            rewardedAds.remove(action)
        } else {
            log("$action not loaded yet, waiting")
            // A load that is still in flight is reused by hooking its onLoaded. Otherwise a new
            // request is made whose onLoaded re-enters show. Each retry ends in the shown branch,
            // the failed branch or another wait.
            if (platformAd?.isLoading == true) {
                rewardedAd?.onLoaded = {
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
}
