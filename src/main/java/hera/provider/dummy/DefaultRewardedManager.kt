/*
 * Rewarded manager for the default provider that reports events instead of showing ads.
 */
package hera.provider.dummy

import android.app.Activity
import hera.event.AdEvent
import hera.event.AdNotifier
import hera.models.AdConfig
import hera.provider.base.RewardedMediationManager

object DefaultRewardedManager : RewardedMediationManager<Unit, Unit, DummyRewardedAd> {
    override val rewardedAds: MutableMap<String, DummyRewardedAd> = mutableMapOf()

    /**
     * Publishes AdLoaded for the action straight away without fetching anything.
     */
    override fun requestRewarded(activity: Activity, adId: String, action: String, onLoaded: (() -> Unit)?) {
        AdNotifier.publish(AdEvent.AdLoaded(AdConfig.RewardedAd(action)))
    }
    /**
     * Publishes AdClosed at once, with no completion event before it.
     */
    override fun show(activity: Activity, adId: String, action: String, tag: String?) {
        AdNotifier.publish(AdEvent.AdClosed(AdConfig.RewardedAd(action)))
    }

    override fun loadAd(activity: Activity, action: String) {}

    /**
     * Reports every action as capped, and the next line reports the manager as unavailable.
     */
    override fun isCapped(action: String): Boolean = true

    override fun isAvailable(): Boolean = false

}
