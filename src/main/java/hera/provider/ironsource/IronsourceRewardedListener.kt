/*
 * Turns IronSource rewarded video callbacks into AdNotifier events and records whether a rewarded
 * video is available. Creating an instance registers its listener with IronSource. The manager
 * reads ready and adds actions to waitingToLoad while availability is unknown. When availability
 * is reported, each waiting action is answered with AdLoaded or AdFailed. Closing an ad also runs
 * the provider's dismiss callback.
 */
package hera.provider.ironsource

import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.RewardedVideoListener
import hera.event.AdEvent
import hera.event.AdNotifier
import hera.models.AdConfig
import hera.utils.Loggable
import hera.utils.Logger

class IronsourceRewardedListener(val provider: IronsourceMediation):Loggable {
    /**
     * Null means IronSource has not reported availability yet; in that state the manager queues
     * load requests instead of answering them.
     */
    var ready: Boolean? = null
        private set
    var waitingToLoad = mutableSetOf<String>()
    val platformListener: RewardedVideoListener = object : RewardedVideoListener {
        // The empty default name is used for callbacks that carry no placement.
        private fun getConfig(name: String = "") = AdConfig.RewardedAd(name)
        override fun onRewardedVideoAdOpened()   {
            debug("On Shown")
            AdNotifier.publish(
                AdEvent.AdShown(getConfig())
            )
        }

        override fun onRewardedVideoAdClosed() {
            debug("On Dismiss")
            AdNotifier.publish(
                AdEvent.AdClosed(
                    getConfig()
                )
            )
            // This runs after AdClosed is published, so subscribers see the close event before the
            // provider's dismiss handling.
            provider.adDismissListener.invoke()
        }

        override fun onRewardedVideoAdShowFailed(p0: IronSourceError?) {
            debug("On Ad Show Failed: ${p0?.errorMessage}")
            // A failed show is published as AdClosed, not AdFailed, so subscribers treat it like a
            // dismissal.
            AdNotifier.publish(
                AdEvent.AdClosed(
                    getConfig()
                )
            )
        }

        override fun onRewardedVideoAdClicked(p0: Placement?) {
            debug("clicked")
            AdNotifier.publish(AdEvent.AdClicked(getConfig(p0?.placementName ?: "")))
        }
        override fun onRewardedVideoAdRewarded(p0: Placement?) {
            debug("completed")
            AdNotifier.publish(AdEvent.AdCompleted(getConfig(p0?.placementName ?: "")))
        }

        override fun onRewardedVideoAdStarted() { debug("onRewardedVideoAdStarted") }
        override fun onRewardedVideoAdEnded() {debug("onRewardedVideoAdEnded") }
        override fun onRewardedVideoAvailabilityChanged(p0: Boolean) {
            debug("Rewarded video availability changed: $p0")
            // The value is stored before the queue is drained, so later loadAd calls answer at
            // once instead of queueing.
            ready = p0
            val loadedList = mutableSetOf<String>()
            // For example, with waiting {"a","b"} and p0 true, two AdLoaded events are published
            // and the set empties; with p0 false, the ids stay queued and are processed again on
            // the next change.
            waitingToLoad.forEach{ adId ->
                if(p0) {
                    loadedList.add(adId)
                    AdNotifier.publish(AdEvent.AdLoaded(getConfig(adId)))
                }
                else {
                    AdNotifier.publish(
                        AdEvent.AdFailed(
                            getConfig(),
                            null
                        )
                    )
                }
            }
            // Removal waits until after the loop because changing the set while iterating it would
            // throw ConcurrentModificationException.
            waitingToLoad.removeAll(loadedList)
        }
    }

    init {
        IronSource.setRewardedVideoListener(platformListener)
    }
}
