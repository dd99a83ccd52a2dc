/*
 * Interstitial manager for the no-network case that answers requests with events instead of ads.
 */
package hera.provider.dummy

import android.app.Activity
import hera.event.AdEvent
import hera.event.AdNotifier
import hera.models.AdConfig
import hera.provider.base.InterstitialMediationManager
import hera.utils.HeraProvider
import java.util.Timer

object DefaultInterstitialManager : InterstitialMediationManager<Unit, Unit, DummyInterstitialAd> {
    override val interstitialAds: MutableMap<String, DummyInterstitialAd> = mutableMapOf()

    /**
     * Marks this manager as belonging to no ad network.
     */
    override val provider: HeraProvider = HeraProvider.NONE

    override var canShowAd: Boolean = false

    override var adShowingInProgress: Boolean = false

    override var globalTimer: Timer? = null

    /**
     * Reports the result only through AdNotifier, publishing AdLoaded for the action straight away
     * without fetching anything.
     */
    override fun requestInterstitial(activity: Activity, adId: String, action: String, onLoaded: (() -> Unit)?) {
        AdNotifier.publish(AdEvent.AdLoaded(AdConfig.InterstitialAd(action)))
    }

    /**
     * Publishes AdClosed at once, so listeners see the show as already finished.
     */
    override fun show(activity: Activity, adId: String, action: String, tag: String) {
        AdNotifier.publish(AdEvent.AdClosed(AdConfig.InterstitialAd(action)))
    }

    override fun loadAd(activity: Activity, action: String) {}
}
