/*
 * Pairs the dummy banner and interstitial managers. initMediation ignores activity and adId and
 * calls onReadyToLoad immediately, and dismiss listeners are discarded.
 */
package hera.manager.provider.dummy

import android.app.Activity
import hera.manager.provider.base.MediationManager

object DefaultMediation : MediationManager {
    override val banner: DefaultBannerManager = DefaultBannerManager
    override val interstitial: DefaultInterstitialManager = DefaultInterstitialManager

    override fun initMediation(activity: Activity, adId: String?, onReadyToLoad: () -> Unit) {
        onReadyToLoad.invoke()
    }

    override fun setOnAdDismissListener(listener: () -> Unit) { }
}
