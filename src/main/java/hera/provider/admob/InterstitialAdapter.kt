/*
 * Wraps a single AdMob interstitial load, which starts as soon as the object is constructed. The
 * load callback updates isLoading and isLoaded, attaches full-screen callbacks and reports results
 * to the listener as onReady, onFail, onShown or onDismiss, along with the ad unit id. Events that
 * arrive while listener is null are dropped by the safe calls. After the ad shows, interstitialAd
 * is nulled, so show does nothing afterwards.
 */
package hera.provider.admob

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialAdapter(activity: Activity, adId: String) {
    internal var interstitialAd: InterstitialAd? = null
    internal var listener: AdmobAdListener? = null

    val activity: Activity = activity
    var isLoading: Boolean = false
    /**
     * Only ever set to true, here on load. It stays true after the ad has shown and its reference
     * was cleared.
     */
    var isLoaded: Boolean = false

    init {
        isLoading = true
        InterstitialAd.load(activity, adId, AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    super.onAdLoaded(ad)
                    isLoaded = true
                    isLoading = false
                    interstitialAd = ad
                    interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            listener?.onDismiss(adId)
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            listener?.onFail(adError.code)
                        }

                        override fun onAdShowedFullScreenContent() {
                            // Clearing the reference stops a second show call from displaying the
                            // same ad again.
                            interstitialAd = null
                            listener?.onShown(adId)
                        }
                    }
                    listener?.onReady(adId)
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    super.onAdFailedToLoad(error)
                    // isLoaded is left unchanged here, so it stays false after a failed load.
                    interstitialAd = null
                    isLoading = false
                    listener?.onFail(error.code)
                }
            })
    }

    fun setListener(platformListener: AdmobAdListener) {
        listener = platformListener
    }

    /**
     * Does nothing until a load has succeeded, and again once the ad has shown.
     */
    fun show() {
        interstitialAd?.show(activity)
    }
}
