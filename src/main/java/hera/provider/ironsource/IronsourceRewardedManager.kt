/*
 * Serves rewarded ads through IronSource. Load requests are answered from the listener's
 * availability state, while showing and capping checks go straight to the static IronSource API.
 */
package hera.provider.ironsource

import android.app.Activity
import com.ironsource.mediationsdk.IronSource
import hera.event.AdEvent
import hera.event.AdNotifier
import hera.models.AdConfig
import hera.provider.base.RewardedMediationManager
import hera.utils.Loggable

class IronsourceRewardedManager(provider: IronsourceMediation) :
    RewardedMediationManager<Unit, Unit, IronsourceRewardedAd>,Loggable {
    override val rewardedAds = mutableMapOf<String, IronsourceRewardedAd>()

    /**
     * Building the listener here registers the IronSource callbacks as soon as a manager is
     * constructed.
     */
    private val listener = IronsourceRewardedListener(provider)

    /**
     * adId and onLoaded are not used; loading is keyed only by action.
     */
    override fun requestRewarded(activity: Activity, adId: String, action: String, onLoaded: (() -> Unit)?) {
        loadAd(activity, action)
    }

    override fun loadAd(activity: Activity, action: String) {
        // True publishes AdLoaded at once, false publishes AdFailed, and null queues the action
        // until the availability callback fires.
        if(listener.ready==true) AdNotifier.publish(AdEvent.AdLoaded(AdConfig.RewardedAd(action)))
        else if(listener.ready==false) AdNotifier.publish(AdEvent.AdFailed(AdConfig.RewardedAd(action),null))
        else listener.waitingToLoad.add(action)
    }

    override fun show(activity: Activity, adId: String, action: String, tag: String?) {
        // The action string is passed as the placement name.
        IronSource.showRewardedVideo(action)
    }

    override fun isAvailable() = IronSource.isRewardedVideoAvailable()
    override fun isCapped(action: String) = IronSource.isRewardedVideoPlacementCapped(action)
}
