/*
 * Drives IronSource interstitials through the shared InterstitialMediationManager contract.
 * Loading goes straight to the SDK-wide IronSource.loadInterstitial, and show checks two flags
 * before calling IronSource.showInterstitial with the action as the placement. show raises
 * adShowingInProgress, while adOnScreen is internal so other code in the package can set it.
 * Setting adOnScreen to true starts a 30-second timer that clears both flags if nothing else does
 * first.
 */
package hera.provider.ironsource

import android.app.Activity
import com.ironsource.mediationsdk.IronSource
import hera.event.AdEvent
import hera.event.AdNotifier
import hera.models.AdConfig
import hera.provider.base.InterstitialMediationManager
import hera.utils.HeraProvider
import hera.utils.Loggable
import hera.utils.log
import java.util.Timer
import java.util.TimerTask

class IronsourceInterstitialManager(provider: IronsourceMediation) :
    InterstitialMediationManager<Unit, Unit, IronsourceInterstitialAd>,
    Loggable {

    /**
     * Holds the pending 30-second reset; each write to adOnScreen replaces or cancels it.
     */
    private var onScreenTimer: Timer? = null
    internal var adOnScreen = false
        set(value) {
            field = value
            // Any earlier timer is cancelled first, so only the latest true write counts down.
            onScreenTimer?.cancel()
            if (value)
                onScreenTimer = Timer().also {
                    it.schedule(object : TimerTask() {
                        override fun run() {
                            // Resets the on-screen state if it is still set after 30 seconds
                            this@IronsourceInterstitialManager.log(
                                "${this@IronsourceInterstitialManager.adOnScreen} removed after 30s"
                            )
                            // This write goes back through the setter, which cancels this timer
                            // and sets the field to null.
                            this@IronsourceInterstitialManager.adOnScreen = false
                            this@IronsourceInterstitialManager.adShowingInProgress = false
                        }
                    }, 30000)
                }
            else onScreenTimer = null
        }

    override var globalTimer: Timer? = null
    override var adShowingInProgress = false

    init {
        // Built with this manager and the provider; the instance is not stored here.
        IronsourceInterstitialListener(this, provider)
    }

    override val interstitialAds = mutableMapOf<String, IronsourceInterstitialAd>()

    override fun requestInterstitial(
        activity: Activity,
        adId: String,
        action: String,
        onLoaded: (() -> Unit)?
    ) {
        loadAd(activity, action)
    }

    override fun loadAd(activity: Activity, action: String) {
        log("$action loading")
        IronSource.loadInterstitial()
    }

    override fun show(activity: Activity, adId: String, action: String, tag: String) {
        log("Trying to show $action")
        if (adOnScreen) {
            log("There is already an ad on screen, skipped showing $action")
            return
        }
        // A show attempt during another show is answered with AdClosed, so callers waiting on this
        // action still get an end event.
        if (adShowingInProgress) {
            log("The Ad is showing: $adShowingInProgress with $action action")
            AdNotifier.publish(AdEvent.AdClosed(AdConfig.InterstitialAd(action)))
            return
        }
        // Raised before the SDK call, so a second show arriving in the meantime takes the branch
        // above.
        adShowingInProgress = true
        IronSource.showInterstitial(action)
    }

    override var canShowAd = true

    override val provider = HeraProvider.IRONSOURCE
}
