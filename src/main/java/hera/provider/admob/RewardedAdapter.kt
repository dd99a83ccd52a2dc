/*
 * Wraps a single AdMob rewarded-ad load, which starts in the constructor. The load and full-screen
 * callbacks update isLoading, isLoaded and rewardedAd and send each event to the listener with
 * adId. A listener that is still null when an event fires misses that event. show passes a reward
 * callback that becomes onComplete, which is separate from the dismiss event.
 */
package hera.provider.admob

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class RewardedAdapter(activity: Activity, adId: String) {
    internal var rewardedAd: RewardedAd? = null

    internal var listener: AdmobAdListener? = null

    val activity: Activity = activity
    var isLoading: Boolean = false
    /**
     * Becomes true on a successful load and is never reset, even after the ad has shown and
     * rewardedAd was nulled.
     */
    var isLoaded: Boolean = false
    val adId: String = adId

    init {
        isLoading = true
        RewardedAd.load(activity, adId, AdRequest.Builder().build(),
            object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    super.onAdFailedToLoad(error)
                    rewardedAd = null
                    // Only isLoading is cleared on failure, so isLoaded stays false.
                    isLoading = false
                    listener?.onFail(error.code)
                }

                override fun onAdLoaded(ad: RewardedAd) {
                    super.onAdLoaded(ad)
                    isLoaded = true
                    isLoading = false
                    rewardedAd = ad
                    rewardedAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            listener?.onDismiss(adId)
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            listener?.onFail(adError.code)
                        }

                        override fun onAdShowedFullScreenContent() {
                            // Nulling the ad after it appears makes later show calls do nothing.
                            rewardedAd = null
                            listener?.onShown(adId)
                        }
                    }
                    listener?.onReady(adId)
                }
            })
    }

    fun setListener(platformListener: AdmobAdListener) {
        listener = platformListener
    }

    fun show() {
        // The lambda is the user-earned-reward callback of RewardedAd.show, so onComplete fires
        // only when the reward is granted.
        rewardedAd?.show(activity) { listener?.onComplete(adId) }
    }
}
