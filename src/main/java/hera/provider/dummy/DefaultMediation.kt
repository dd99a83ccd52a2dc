/*
 * Provider used when no ad network is set, tying together the four default managers. initMediation
 * ignores its token and consent arguments and calls onReadyToLoad straight away, so startup goes
 * on without waiting.
 */
package hera.provider.dummy

import android.app.Activity
import hera.provider.base.NativeMediationManager
import hera.provider.base.Provider
import hera.provider.base.ProviderActivityCallback
import hera.provider.base.RewardedMediationManager

object DefaultMediation : Provider {

    override val interstitial: DefaultInterstitialManager = DefaultInterstitialManager

    override val banner: DefaultBannerManager = DefaultBannerManager

    override val rewarded: RewardedMediationManager<*, *, *> = DefaultRewardedManager

    override val native: NativeMediationManager<*> = DefaultNativeManager

    /**
     * Null, since this provider has no activity hooks.
     */
    override val activityCallback: ProviderActivityCallback? = null

    override fun initMediation(
        activity: Activity,
        providerToken: String?,
        uuid: String,
        isGDPR: Boolean,
        userConsent: Boolean?,
        isUserChild: Boolean?,
        adContentRating: String?,
        underAgeConsent: Boolean?,
        onReadyToLoad: () -> Unit
    ) {
        onReadyToLoad.invoke()
    }

    /**
     * The listener is dropped, so this provider never calls it.
     */
    override fun setOnAdDismissListener(listener: () -> Unit) {}
}
