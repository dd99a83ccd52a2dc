/*
 * Describes one ad network as four format managers plus setup and consent hooks. initMediation
 * receives the consent and age settings and signals readiness through onReadyToLoad. The update
 * and activity methods do nothing by default, so a provider overrides only the ones it needs.
 */
package hera.provider.base

import android.app.Activity

interface Provider {

    val interstitial: InterstitialMediationManager<*, *, *>

    val rewarded: RewardedMediationManager<*, *, *>

    val banner: BannerMediationManager<*>

    val native: NativeMediationManager<*>

    val activityCallback: ProviderActivityCallback?

    fun initMediation(
        activity: Activity,
        providerToken: String?,
        uuid: String,
        isGDPR: Boolean = false,
        userConsent: Boolean?,
        isUserChild: Boolean?,
        adContentRating: String?,
        underAgeConsent: Boolean?,
        onReadyToLoad: () -> Unit
    )

    fun setOnAdDismissListener(listener: () -> Unit)

    fun updateAdContentRating(adContentRating: String?) {}

    fun updateUserIsChild(userIsChild: Boolean?) {}

    fun updateUnderAgeConsent(underAgeConsent: Boolean?) {}

    fun activityResume(activity: Activity) {}

    fun activityPause(activity: Activity) {}
}
