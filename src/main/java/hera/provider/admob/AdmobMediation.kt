/*
 * Acts as the AdMob provider as a single shared object, and builds its interstitial, banner,
 * rewarded and native managers lazily on first access. Only the interstitial and rewarded managers
 * are handed this object, so they can reach initFailed and adDismissListener. initMediation
 * applies the stored configuration, starts the SDK, clears initFailed and then reports readiness.
 * Each update method copies the SDK's current global request configuration, changes one setting
 * and writes the result back.
 */
package hera.provider.admob

import android.app.Activity
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import hera.di.AdMobConfiguration
import hera.di.ConfigModule
import hera.provider.base.Provider
import hera.provider.base.ProviderActivityCallback
import hera.utils.Loggable

internal object AdmobMediation : Provider, Loggable {
    override val activityCallback: ProviderActivityCallback? = null
    /**
     * Created by lazy, so no manager exists until its property is first read.
     */
    override val interstitial by lazy { AdmobInterstitialManager(this) }
    override val banner by lazy { AdmobBannerManager() }
    override val rewarded by lazy { AdmobRewardedManager(this) }
    override val native by lazy { AdmobNativeManager() }
    private val configuration: AdMobConfiguration = ConfigModule.provideAdMobConfiguration()

    /**
     * Cleared on every initMediation call; internal so the managers holding this object can use
     * it.
     */
    internal var initFailed = false
    /**
     * Defaults to a no-op, so invoking it before setOnAdDismissListener is called does nothing.
     */
    internal var adDismissListener: () -> Unit = {}


    override fun setOnAdDismissListener(listener: () -> Unit) {
        adDismissListener = listener
    }

    override fun initMediation(
        activity: Activity,
        providerToken: String?,
        uuid: String,
        isGDPR: Boolean,
        userConsent: Boolean?,
        isUserChild: Boolean?,
        adContentRating: String?,
        underAgeConsent: Boolean?,
        onReadyToLoad: () -> Unit,
    ) {
        configuration.initializeConfig(isUserChild, underAgeConsent, adContentRating)
        MobileAds.initialize(activity)
        initFailed = false
        // Called as soon as MobileAds.initialize returns, without waiting for an
        // initialization-complete callback.
        onReadyToLoad()
    }

    override fun updateAdContentRating(adContentRating: String?) {
        // Builds from the current configuration, so the child and under-age tags set elsewhere are
        // kept and only the content rating is replaced.
        val configuration = MobileAds.getRequestConfiguration().toBuilder()
            .setMaxAdContentRating(adContentRating)
            .build()
        MobileAds.setRequestConfiguration(configuration)
    }

    override fun updateUnderAgeConsent(underAgeConsent: Boolean?) {
        val configuration = MobileAds.getRequestConfiguration().toBuilder()
            .setTagForUnderAgeOfConsent(
                when (underAgeConsent) {
                    null -> RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_UNSPECIFIED
                    true -> RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE
                    false -> RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_FALSE
                }
            ).build()
        MobileAds.setRequestConfiguration(configuration)
    }

    override fun updateUserIsChild(userIsChild: Boolean?) {
        val configuration = MobileAds.getRequestConfiguration().toBuilder()
            .setTagForChildDirectedTreatment(
                when (userIsChild) {
                    null -> RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED
                    true -> RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE
                    false -> RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE
                }
            ).build()
        MobileAds.setRequestConfiguration(configuration)
    }
}
