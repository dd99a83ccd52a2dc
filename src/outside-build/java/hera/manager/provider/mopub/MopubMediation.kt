/*
 * Singleton MoPub mediation entry that creates its interstitial and banner managers lazily,
 * reports readiness at once, and keeps the dismiss callback the interstitial manager calls.
 */
package hera.manager.provider.mopub

import android.app.Activity
import hera.manager.provider.base.MediationManager

object MopubMediation : MediationManager {
    override val interstitial by lazy { MopubInterstitialManager(this) }
    override val banner by lazy {
        MopubBannerManager()
    }
    /**
     * Starts as a no-op until setOnAdDismissListener replaces it; it is invoked on each
     * interstitial dismissal.
     */
    internal var adDismissListener: () -> Unit = {}

    override fun initMediation(activity: Activity, appId: String?, onReadyToLoad: () -> Unit) {
        // The SDK itself is initialized when an interstitial is requested
        onReadyToLoad()
    }

    override fun setOnAdDismissListener(listener: () -> Unit) {
        adDismissListener = listener
    }
}
