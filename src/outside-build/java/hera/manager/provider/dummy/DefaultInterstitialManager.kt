/*
 * Acts as an interstitial manager that never loads or displays an ad but still publishes Hera
 * events. requestInterstitial publishes AD_LOADED and nothing else. show publishes AD_CLOSED and
 * then runs afterAd at once, so the caller's flow after the ad carries on as if an ad had been
 * dismissed.
 */
package hera.manager.provider.dummy

import android.app.Activity
import hera.Hera
import hera.manager.provider.base.InterstitialMediationManager
import hera.models.AdInfo
import hera.models.AdType
import hera.models.EventModel
import hera.models.MediationEvent
import hera.utils.HeraProvider
import java.util.Timer

object DefaultInterstitialManager : InterstitialMediationManager<Unit, Unit, DummyInterstitialAd> {

    override var globalTimer: Timer? = null

    override val provider: HeraProvider = HeraProvider.NONE

    override val interstitialAds: MutableMap<String, DummyInterstitialAd> = mutableMapOf()

    /**
     * Starts false and nothing in this object sets it.
     */
    override var canShowAd = false

    /**
     * Only delegates to the interface's default implementation.
     */
    override fun startGlobalAds(map: MutableMap<String, AdInfo>) {
        super.startGlobalAds(map)
    }

    /**
     * onLoaded is never invoked here, so a caller must rely on the published event rather than the
     * callback.
     */
    override fun requestInterstitial(activity: Activity, adId: String, action: String, onLoaded: () -> Unit) {
        Hera.publish(EventModel(MediationEvent.AD_LOADED.value, "On Loaded", action, AdType.INTERSTITIAL))
    }

    override fun loadAd(action: String) {

    }

    override fun show(activity: Activity, adId: String, action: String, tag: String, afterAd: () -> Unit) {
        Hera.publish(EventModel(MediationEvent.AD_CLOSED.value, "Ad Closed", action, AdType.INTERSTITIAL))
        afterAd.invoke()
    }
}
