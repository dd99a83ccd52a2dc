package hera

import android.app.Activity
import android.app.Application
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import hera.data.HeraRepository
import hera.data.local.PersistentStorage
import hera.di.RepositoryModule
import hera.event.AdEvent
import hera.event.AdListener
import hera.event.AdNotifier
import hera.lifecycle.HeraActivityLifecycleCallback
import hera.models.AdConfig
import hera.models.AdInfo
import hera.models.HeraConfigResponse
import hera.models.HeraUserProperties
import hera.models.HeraUserPropertiesRequest
import hera.models.RATING
import hera.provider.ProviderFactory
import hera.provider.base.BannerMediationManager
import hera.provider.base.HeraBinder
import hera.provider.base.InterstitialMediationManager
import hera.provider.base.NativeMediationManager
import hera.provider.base.Provider
import hera.provider.base.RewardedMediationManager
import hera.quality.AdQuality
import hera.utils.Logger
import hera.utils.TimeCheck
import hera.utils.dpi
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import okio.Buffer
import retrofit2.Response

object Hera {
    private var activeProvider: Provider? = null
    private var heraResponse: HeraConfigResponse? = null

    var isReady = false
        private set
    internal var globalAdsWorking = false
    internal lateinit var timeCheck: TimeCheck
        private set
    internal lateinit var heraUserProperties: HeraUserProperties
    internal var compatibilityMode = false
    private var userConsent: Boolean? = null
    internal var repository: HeraRepository? = null

    fun init(application: Application, apiKey: String, debuggable: Boolean) {
        Logger.debuggable = debuggable
        // The storage must exist before the repository is made, and the activity tracking must run
        // before setUserProperties can reach an activity.
        PersistentStorage.init(application)
        application.registerActivityLifecycleCallbacks(HeraActivityLifecycleCallback)
        repository = RepositoryModule.provideHeraRepository(apiKey, debuggable)
    }

    /**
     * Set user properties
     * Required: Make sure to call it to get the config
     */
    fun setUserProperties(heraUserProperties: HeraUserProperties) {
        this.heraUserProperties = heraUserProperties
        // The fetch runs with an activity from the lifecycle callback because the request needs
        // the device dpi and provider initialisation needs an activity.
        HeraActivityLifecycleCallback.runWithActivity {
            fetchConfig(it, heraUserProperties)

            // Ad quality is initialised only when a token is present.
            heraUserProperties.adQualityToken?.let { token ->
                AdQuality.getInstance(token).initialize(it)
            }
        }
    }

    /**
     * Update user's device language and/or extra data
     * Required: HeraUserProperties must be filled
     * @param language (Optional)
     * @param extraData (Optional)
     */
    fun updateUserProperties(language: String? = null, extraData: Map<String, Any>? = null) {
        // A null argument keeps the current value, so a field cannot be cleared through this
        // method; heraUserProperties must already be set or this throws.
        heraUserProperties = heraUserProperties.run {
            language?.let {
                copy(language = language)
            } ?: this
        } .run {
            extraData?.let {
                copy(extraData = extraData)
            } ?: this
        }

        // The config is fetched again after every update so the server sees the new language or
        // extra data.
        HeraActivityLifecycleCallback.runWithActivity {
            fetchConfig(it, heraUserProperties)
        }
    }

    /**
     * Set user's consent for GDPR
     * Required only if the user country is one of the EEA member states
     * @param userConsent - will determine the type of ads you will be served
     * Use true if user has given consent
     * Use false if user has not given consent
     */
    fun setUserConsent(userConsent: Boolean) {
        this.userConsent = userConsent
    }

    /**
     * COPPA
     * Indicate if user is under the age of consent
     * @param userIsChild - will determine the type of ads you will be served.
     * Use true if user is a child
     * Use false if user not a child
     */
    fun setUserIsChild(userIsChild: Boolean?) {
        // These consent setters reach only the current provider and are not stored; before a
        // config loads they have no effect.
        activeProvider?.updateUserIsChild(userIsChild)
    }

    /**
     * Set tag_for_under_age_of_consent
     * Indicates whether or not you would like to receive ads that have been
     * tagged for child-directed treatment in the European Economic Area (EEA).
     * @param underAgeConsent will determine the type of ads you will be served.
     * Use true if user is a child
     * Use false if user not a child
     * Use null to remove the flag
     */
    fun setUnderAgeConsent(underAgeConsent: Boolean?) {
        activeProvider?.updateUnderAgeConsent(underAgeConsent)
    }

    /**
     * Specify the RATING rating of ads you'd like to request.
     * @param adContentRating RATING rating.
     */
    fun setAdContentRating(adContentRating: RATING) {
        activeProvider?.run {
            updateAdContentRating(adContentRating.rating)
        }
    }

    /**
     * The observer is registered in init, so isReady and the daily ad count depend only on this
     * object being created when Hera is first accessed.
     */
    private val listener = object : AdListener {
        init {
            addHeraObserver()
        }

        override fun onHeraReady() {
            isReady = true
        }

        override fun onAdShown(config: AdConfig) {
            repository?.increaseAdCountForDay(config.action)
        }
    }

    /**
     * Each call starts a new coroutine; calling setUserProperties or updateUserProperties again
     * can leave several fetches in flight, and whichever finishes last sets the provider.
     */
    private fun fetchConfig(activity: Activity, heraUserProperties: HeraUserProperties): Job {
        return GlobalScope.launch {
            val result = repository?.getMediationInfo(HeraUserPropertiesRequest(
                deviceId = heraUserProperties.deviceId,
                country = heraUserProperties.country,
                language = heraUserProperties.language,
                advertiseAttributions = heraUserProperties.advertiseAttributions,
                extraData = heraUserProperties.extraData,
                deviceType = activity.dpi
            ))

            if (result != null) {
                // handleResponse initialises provider SDKs with the activity and publishes events,
                // so it is switched back to the main thread after the network call.
                withContext(Dispatchers.Main) {
                    handleResponse(activity, result)
                }
            } else {
                // Without a repository a synthetic 400 response with an empty body is sent through
                // handleResponse, so the failure path still installs a provider and publishes
                // HeraReady.
                Logger.err("HERA", "Call Hera::init first")
                // If no repository is available, send an error response anyway
                withContext(Dispatchers.Main) {
                    handleResponse(activity, Response.error(400, object : ResponseBody() {
                        override fun contentType() = null
                        override fun contentLength() = 0L
                        override fun source() = Buffer()
                    }))
                }
            }
        }
    }

    private fun handleResponse(activity: Activity, response: Response<HeraConfigResponse>) {
        val body = response.body()
        if (response.isSuccessful && body != null) {
            val provider = ProviderFactory.getProvider(body.provider)
            // Server times are in seconds and TimeCheck takes milliseconds; a firstAdTime of 30
            // becomes 30000.
            val time = TimeCheck(body.firstAdTime.times(1000L), body.adInterval.times(1000L))

            heraResponse = body

            // timeCheck and activeProvider are assigned before initMediation so that its
            // completion callback and later show calls see the new provider and interval;
            // heraResponse is set first so action lookups resolve against this config.
            timeCheck = time
            activeProvider = provider

            provider.initMediation(
                activity = activity,
                providerToken = body.providerToken,
                uuid = heraUserProperties.deviceId,
                isGDPR = isGDPRCountry(heraUserProperties.country),
                userConsent = userConsent,
                isUserChild = heraUserProperties.isUserChild,
                adContentRating = heraUserProperties.adContentRating.rating,
                underAgeConsent = heraUserProperties.underAgeConsent
            ) {
                AdNotifier.publish(AdEvent.HeraReady)

                // In compatibility mode global actions are never started, even when the config
                // lists some, so per-action interstitial loading and showing stay enabled.
                if (compatibilityMode) {
                    globalAdsWorking = false
                } else {
                    val globalActions = body.globalActions

                    // Both a null and an empty list leave global ads off; only a non-empty list
                    // hands control of interstitials to the interstitial manager.
                    if (globalActions.isNullOrEmpty()) {
                        globalAdsWorking = false
                    } else {
                        globalAdsWorking = true
                        getInterstitialManager()?.startGlobalAds(globalActions.toMutableMap())
                    }
                }
            }

            // The interval clock restarts on every dismiss from this provider, so the next
            // interstitial must wait adInterval unless its action sets ignoreTimer.
            provider.setOnAdDismissListener { time.adShown() }
        } else {
            // On any failed or empty response the "NONE" provider is installed and HeraReady is
            // still published, so listeners are not left waiting; timeCheck is not assigned on
            // this path.
            activeProvider = ProviderFactory.getProvider("NONE")
            AdNotifier.publish(AdEvent.HeraReady)
            Logger.log("ERROR_RESPONSE", response.message())
        }
    }

    private fun findActionAdUnit(action: String): AdInfo? {
        // Returns null when no config has loaded yet or the action is unknown; callers treat null
        // as an invalid action.
        return heraResponse?.actions?.filter { it.key ==  action }?.map { it.key to AdInfo(it.value.type, it.value.unitId, it.value.ignoreTimer, it.value.keywords) }?.toMap()?.get(action)
    }

    internal fun findAdUnitAction(adId: String): String? {
        // If several actions share a unit id, the first match in map iteration order is returned.
        return heraResponse?.actions?.filter { it.value.unitId == adId }?.map { it.key }?.firstOrNull()
    }

    private fun getInterstitialManager(): InterstitialMediationManager<*, *, *>? {
        return activeProvider?.interstitial
    }

    private fun getBannerManager(): BannerMediationManager<*>? {
        return activeProvider?.banner
    }

    private fun getRewardedManager(): RewardedMediationManager<*, *, *>? {
        return activeProvider?.rewarded
    }

    private fun getNativeManager(): NativeMediationManager<*>? {
        return activeProvider?.native
    }

    /**
     * Preloads an ad for the given action.
     *
     * @param activity The activity from which the ad is loaded.
     * @param config The ad config whose action needs to be preloaded.
     */
    fun loadAd(activity: Activity, config: AdConfig) {
        val adUnit = findActionAdUnit(config.action)

        when(config) {
            is AdConfig.InterstitialAd -> loadInterstitialAd(activity, config.action, adUnit)
            is AdConfig.BannerAd -> loadBannerAd(activity, config.action, adUnit)
            is AdConfig.RewardedAd -> loadRewardedAd(activity, config.action, adUnit)
            is AdConfig.NativeAd -> loadNativeAd(activity, config.action, adUnit)
        }
    }

    private fun loadInterstitialAd(activity: Activity, action: String, adInfo: AdInfo?) {
        // While global actions run, manual interstitial loads are refused with an AdFailed event
        // instead of being requested.
        if (globalAdsWorking) {
            AdNotifier.publish(
                AdEvent.AdFailed(AdConfig.InterstitialAd(action), "Global Actions are active, interstitial ads are disabled")
            )
        } else {
            val isLoaded = getInterstitialManager()?.interstitialAds?.containsKey(action) == true

            // An already loaded interstitial is requested again only once the interval has passed.
            if (isLoaded && timeCheck.isIntervalPassed().not()) {
                Logger.log("HERA", "Ad loaded before")
            } else {
                // A missing unit id becomes the string "null" through toString, not an empty
                // string.
                getInterstitialManager()?.requestInterstitial(activity, adId = adInfo?.unitId.toString(), action = action, null)
            }
        }
    }

    private fun loadRewardedAd(activity: Activity, action: String, adInfo: AdInfo?) {
        getRewardedManager()?.requestRewarded(activity, adId = adInfo?.unitId.toString(), action = action, null)
    }

    private fun loadBannerAd(activity: Activity, action: String, adInfo: AdInfo?) {
        // Banner and native loads fail immediately when the action has no unit id, without
        // reaching the manager.
        if (adInfo?.unitId == null) {
            AdNotifier.publish(AdEvent.AdFailed(AdConfig.BannerAd(action), null))
        } else {
            getBannerManager()?.initialize(activity, adInfo.unitId, action) {
                AdNotifier.publish(AdEvent.AdLoaded(AdConfig.BannerAd(action)))
            }
        }
    }

    private fun loadNativeAd(activity: Activity, action: String, adInfo: AdInfo?) {
        if (adInfo?.unitId == null) {
            AdNotifier.publish(AdEvent.AdFailed(AdConfig.NativeAd(action), null))
        } else {
            getNativeManager()?.initialize(activity, adInfo.unitId, action) {
                AdNotifier.publish(AdEvent.AdLoaded(AdConfig.NativeAd(action)))
            }
        }
    }

    /**
     * Displays an ad for the given action.
     *
     * @param activity The activity in which the ad is shown.
     * @param config The ad config whose action is shown.
     * @param view Required for banner and native ads only
     */
    fun showAd(activity: ComponentActivity, config: AdConfig.InterstitialAd) {
        val adUnit = findActionAdUnit(config.action)

        showInterstitialAd(activity, adUnit, config.action)
    }

    fun showAd(activity: ComponentActivity, config: AdConfig.RewardedAd) {
        val adUnit = findActionAdUnit(config.action)

        showRewardedAd(activity, adUnit, config.action)
    }

    fun showAd(activity: ComponentActivity, config: AdConfig.NativeAd, view: ViewGroup, binder: HeraBinder) {
        val adUnit = findActionAdUnit(config.action)

        showNativeBannerAd(activity, adUnit, config.action, view = view, binder = binder)
    }

    fun showAd(activity: ComponentActivity, config: AdConfig.BannerAd, view: ViewGroup) {
        val adUnit = findActionAdUnit(config.action)

        showBannerAd(activity, adUnit, config.action, view = view)
    }

    fun showAd(fragment: Fragment, config: AdConfig.InterstitialAd) {
        val adUnit = findActionAdUnit(config.action)

        // requireActivity throws if the fragment is not attached.
        showInterstitialAd(fragment.requireActivity(), adUnit, config.action)
    }

    fun showAd(fragment: Fragment, config: AdConfig.RewardedAd) {
        val adUnit = findActionAdUnit(config.action)

        showRewardedAd(fragment.requireActivity(), adUnit, config.action)
    }

    fun showAd(fragment: Fragment, config: AdConfig.NativeAd, view: ViewGroup, binder: HeraBinder) {
        val adUnit = findActionAdUnit(config.action)

        showNativeBannerAd(fragment, adUnit, config.action, view = view, binder = binder)
    }

    fun showAd(fragment: Fragment, config: AdConfig.BannerAd, view: ViewGroup) {
        val adUnit = findActionAdUnit(config.action)

        showBannerAd(fragment, adUnit, config.action, view = view)
    }

    private fun reportInterstitialFailure(action: String, message: String) {
        Logger.err("HERA", message)
        AdNotifier.publish(AdEvent.AdFailed(AdConfig.InterstitialAd(action), message))
    }

    private fun showInterstitialAd(
        activity: Activity,
        adInfo: AdInfo?,
        action: String,
        tag: String = ""
    ) {
        when {
            globalAdsWorking -> {
                reportInterstitialFailure(action, "Global Actions are active, interstitial ads are disabled")
            }
            adInfo == null -> {
                reportInterstitialFailure(action, "Invalid Action: $action")
            }
            // ignoreTimer bypasses the interval check; timeCheck must have been set by a
            // successful config, or this throws.
            adInfo.ignoreTimer == true || timeCheck.isIntervalPassed() -> {
                getInterstitialManager()?.show(activity, adInfo.unitId ?: "", action, tag)
            }
            else -> {
                reportInterstitialFailure(action, "Interval limit")
            }
        }
    }

    private fun showRewardedAd(
        activity: Activity,
        adInfo: AdInfo?,
        action: String,
        tag: String? = null
    ) {
        if (adInfo != null) {
            getRewardedManager()?.show(activity, adInfo.unitId ?: "", action, tag)
        } else {
            Logger.err("HERA", "Invalid Action: $action")
            AdNotifier.publish(AdEvent.AdFailed(AdConfig.RewardedAd(action), "Invalid action: $action"))
        }
    }

    private fun showBannerAd(
        activity: ComponentActivity,
        adInfo: AdInfo?,
        action: String,
        tag: String = "",
        view: ViewGroup? = null
    ) {
        // A null view is only logged; no AdFailed event is published in this case.
        if (view == null) {
            Logger.log("HERA", "View cannot be null for banner ads")
        } else {
            if (adInfo?.unitId == null) {
                Logger.err("HERA", "Invalid action: $action")
                AdNotifier.publish(AdEvent.AdFailed(AdConfig.BannerAd(action),  "Invalid action: $action"))
            } else {
                getBannerManager()?.show(activity, adInfo.unitId, action, tag, view)
            }
        }
    }

    private fun showNativeBannerAd(
        activity: ComponentActivity,
        adInfo: AdInfo?,
        action: String,
        tag: String = "",
        view: ViewGroup,
        binder: HeraBinder
    ) {
        if (adInfo?.unitId == null) {
            Logger.err("HERA", "Invalid action: $action")
            AdNotifier.publish(AdEvent.AdFailed(AdConfig.NativeAd(action),  "Invalid action: $action"))
        } else {
            getNativeManager()?.show(activity, adInfo.unitId, action, tag, view, binder)
        }
    }

    private fun showNativeBannerAd(
        fragment: Fragment,
        adInfo: AdInfo?,
        action: String,
        tag: String = "",
        view: ViewGroup,
        binder: HeraBinder
    ) {
        if (adInfo?.unitId == null) {
            Logger.err("HERA", "Invalid action: $action")
            AdNotifier.publish(AdEvent.AdFailed(AdConfig.NativeAd(action),  "Invalid action: $action"))
        } else {
            getNativeManager()?.show(fragment, adInfo.unitId, action, tag, view, binder)
        }
    }

    private fun showBannerAd(
        fragment: Fragment,
        adInfo: AdInfo?,
        action: String,
        tag: String = "",
        view: ViewGroup? = null
    ) {
        if (view == null) {
            Logger.log("HERA", "View cannot be null for banner ads")
        } else {
            // Unlike the activity overload, only a null adInfo fails here; a null unit id is
            // passed on as an empty string.
            if (adInfo == null) {
                Logger.err("HERA", "Invalid action: $action")
                AdNotifier.publish(AdEvent.AdFailed(AdConfig.BannerAd(action),  "Invalid action: $action"))
            } else {
                getBannerManager()?.show(fragment, adInfo.unitId ?: "", action, tag, view)
            }
        }
    }

    /**
     * The method lets you control when full screen ads are shown to your
     * user.
     * @param value if is true ads will be shown if false ads won't be shown
     */
    fun canShowInterstitialAd(value: Boolean) {
        activeProvider?.interstitial?.canShowAd = value
    }

    // Function to check if a rewarded ad is available
    fun isRewardedAdAvailable(): Boolean {
        // Reports false when there is no active provider.
        return getRewardedManager()?.isAvailable() ?: false
    }

    // Returns true when the rewarded manager reports the action as capped
    fun isRewardedAdCapped(action: String): Boolean {
        // Returns the manager's result, and false when no rewarded manager exists.
        return getRewardedManager()?.isCapped(action) ?: false
    }

    /**
     * Membership is checked against a fixed list of EU country codes, compared in upper case; both
     * "EL" and "GR" are listed for Greece.
     */
    private fun isGDPRCountry(country: String): Boolean {
        val coRegions = arrayOf(
            "BE",
            "BG",
            "CZ",
            "DK",
            "DE",
            "EE",
            "IE",
            "EL",
            "GR",
            "ES",
            "FR",
            "HR",
            "IT",
            "CY",
            "LV",
            "LT",
            "LU",
            "HU",
            "MT",
            "NL",
            "AT",
            "PL",
            "PT",
            "RO",
            "SI",
            "SK",
            "FI",
            "SE"
        )

        // Upper-casing uses the default locale, so locales with special casing rules can change
        // the code that is compared.
        return coRegions.contains(country.uppercase(Locale.getDefault()))
    }

    /**
     * To be called in [onActivityPaused] inside [ActivityLifecycleCallbacks]
     */
    fun activityPause(activity: Activity) {
        activeProvider?.activityPause(activity)
    }

    /**
     * To be called in [onActivityResumed] inside [ActivityLifecycleCallbacks]
     */
    fun activityResume(activity: Activity) {
        activeProvider?.activityResume(activity)
    }

    @Throws(Exception::class)
    fun getAdShownTimeToday(action: String?): Int {
        // Returns 0 when init has not created a repository.
        return repository?.getAdCountForDay(action) ?: 0
    }
}
