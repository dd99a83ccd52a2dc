/*
 * Collects install attribution from Adjust, AppsFlyer and the Sams SDK, plus the platform
 * advertising ID, and publishes one DeepLinkResponse when all sources have reported or a timeout
 * passes. init stores the AppsFlyer token, starts AppsFlyer and Sams, and then launches
 * AttributionAgentActivity with the Adjust token, timeout, environment flag and platform as Intent
 * extras. initReferralsWith restores cached attributions from shared preferences, starts Adjust,
 * polls until every source with a token has an entry, then waits for the advertising ID and calls
 * sendEventTimeOut. Each SDK callback writes through an observable property into one shared map
 * and persists its JSON. The polling loop and the final response both read that map.
 */
package manager.attributionagent

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.adjust.sdk.oaid.AdjustOaid
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.ads.identifier.AdvertisingIdClient as GoogleAdvertisingIdClient
import com.google.gson.Gson
import com.huawei.hms.ads.identifier.AdvertisingIdClient
import com.teldetro.sams.Sams
import com.teldetro.sams.base.SamsEnvironment
import com.teldetro.sams.event.SamsListener
import java.io.Serializable
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.properties.Delegates
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import manager.attributionagent.model.DeepLinkResponse
import manager.attributionagent.model.DeepLinkType
import manager.attributionagent.model.Platform
import manager.eventbus.EventBus
import manager.eventbus.EventModel

object AttributionAgent : Serializable, SamsListener {

    /**
     * Set only by sendEventTimeOut, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var deepLinkResponse: DeepLinkResponse

    /**
     * These are the keys used in _allTrackingAttributions and trackerIds, and the polling loop
     * checks for them to tell which source has reported.
     */
    private const val ADJUST = "adjust"
    private const val APPS_FLYER = "appsFlyer"
    private const val SAMS = "sams"

    /**
     * Poll step in milliseconds. initReferralsWith first waits five steps (1000 ms), and both
     * polling loops sleep one step between tries.
     */
    private const val interval = 200L

    private var adjustAppToken: String? = null
    internal var appsFlyerToken: String? = null

    private var gpsAdId: String? = null

    /**
     * Upper bound in milliseconds for each of the two waits started in initReferralsWith.
     * initReferralsWith overwrites it with the caller's value.
     */
    private var timeout = 10000L

    private var isItProdURL: Boolean = false
    /**
     * The Adjust environment string passed to AdjustConfig. initReferralsWith sets it to "sandbox"
     * when isItProdURL is false.
     */
    private var environment = "production"

    /**
     * Stays null until initReferralsWith runs, so callbacks that fire earlier skip persistence
     * through the safe calls.
     */
    internal var preferences: SharedPreferences? = null

    internal val gson = Gson()

    /**
     * The raw AppsFlyer conversion map, kept next to the JSON so sendEventTimeOut can read
     * af_status without parsing.
     */
    internal var appsFlyerAttr: Map<String, Any>? = null

    /**
     * Only the observable setters below write to this map, and assigning null leaves any earlier
     * entry in place.
     */
    private val _allTrackingAttributions = mutableMapOf<String, String>()
    val allTrackingAttributions: Map<String, String> get() = _allTrackingAttributions

    /**
     * Each setter copies a non-null value into _allTrackingAttributions under its key. A value
     * restored from preferences therefore already counts as reported for the polling loop.
     */
    internal var appsFlyerAttribution by Delegates.observable<String?>(null) { _, _, new ->
        new?.let {
            _allTrackingAttributions[APPS_FLYER] = it
        }
    }
    private var adjustAttribution by Delegates.observable<String?>(null) { _, _, new ->
        new?.let {
            _allTrackingAttributions[ADJUST] = it
        }
    }
    private var samsAttribution by Delegates.observable<String?>(null) { _, _, new ->
        new?.let {
            _allTrackingAttributions[SAMS] = it
        }
    }
    private var samsToken: String? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public override fun registerSamsListener() {
        super.registerSamsListener()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public override fun unRegisterSamsListener() {
        super.unRegisterSamsListener()
    }

    // Runs the block on its own single-thread dispatcher
    private inline fun <T> CoroutineScope.newThreadAsync(noinline block: suspend CoroutineScope.() -> T): Deferred<T> {
        val service = Executors.newSingleThreadExecutor()
        return async(service.asCoroutineDispatcher(), block = block)
    }

    fun init(
        contextWrapper: ContextWrapper,
        timeout: Long = 10000,
        isItProdURL: Boolean,
        platform: Platform = Platform.GOOGLE,
        adjustToken: String? = null,
        appsFlyerToken: String? = null,
        samsToken: String? = null,

        ) {

        // This must be assigned first, because getFlyerAttribution starts AppsFlyer only when the
        // token is non-null.
        this.appsFlyerToken = appsFlyerToken
        getFlyerAttribution(contextWrapper)

        this.samsToken = samsToken
        // Without a Sams token nothing is registered, and the polling loop in initReferralsWith
        // does not wait for SAMS.
        if (samsToken != null) {
            registerSamsListener()
            Sams.init(
                contextWrapper,
                samsToken,
                if (isItProdURL) SamsEnvironment.PRODUCTION else SamsEnvironment.SANDBOX
            )
        }

        // Starting the activity is posted to the main dispatcher, so init returns before the
        // activity launches.
        GlobalScope.launch(Dispatchers.Main) {
            val intent = Intent(contextWrapper, AttributionAgentActivity::class.java).apply {
                putExtra("adjustToken", adjustToken)
                putExtra("timeout", timeout)
                putExtra("isProd", isItProdURL)
                putExtra("platform", platform.name)
            }

            contextWrapper.startActivity(intent)
        }
    }

    /**
     * Caches the settings, restores attribution JSON saved by earlier runs so already-known
     * sources don't hold up the wait, starts Adjust, and schedules the wait-then-publish
     * coroutine.
     */
    internal fun initReferralsWith(
        applicationContext: Context,
         adjustToken: String?,
        timeout: Long = 10000,
        isItProdURL: Boolean,
        platform: Platform,

    ) {
        adjustAppToken = adjustToken
        this.timeout = timeout
        this.isItProdURL = isItProdURL
        environment = if (isItProdURL) "production" else "sandbox"

        val _preferences: SharedPreferences? =
            applicationContext.getSharedPreferences("advertising_attributes", Context.MODE_PRIVATE)

        preferences = _preferences

        // Restored values go through the observable setters, so they land in
        // _allTrackingAttributions immediately.
        _preferences?.apply {
            getString("adjust_attributes", null)?.let { adjustAttribution = it }
        }

        preferences?.apply {
            getString("appsflyer_attributes", null)?.let { appsFlyerAttribution = it }
        }
        preferences?.apply {
            getString("sams_attributes", null)?.let { samsAttribution = it }
        }

        // Adjust is configured after preferences is assigned, so its listener can persist into it.
        prepareAdjustConfig(applicationContext)

        GlobalScope.launch(Dispatchers.IO) {

            delay(interval * 5)

            // The advertising-ID lookup starts before the attribution wait and runs alongside it
            // on its own thread. Both waits are bounded by timeout.
            val deferred: Deferred<String?> = newThreadAsync {
                evaluateGPSAdIdAsync(applicationContext, platform)
            }

            // The loop keeps going while any source that has a token still lacks an entry. For
            // example, with only an AppsFlyer token, it exits when the APPS_FLYER key appears or
            // after timeout ms. A timeout is not an error: the response is simply built from fewer
            // attributions.
            withTimeoutOrNull(timeout) {
                while ((!allTrackingAttributions.containsKey(ADJUST)
                            && adjustToken != null) || (!allTrackingAttributions.containsKey(
                        APPS_FLYER
                    ) && appsFlyerToken != null) || (!allTrackingAttributions.containsKey(SAMS) && samsToken != null)
                ) {
                    Log.d(
                        "ATTR", """
                        attr waiting
                        adjust: ${allTrackingAttributions.containsKey(ADJUST)} ${adjustToken != null}
                        appsFlyer: ${allTrackingAttributions.containsKey(APPS_FLYER)} ${appsFlyerToken != null}
                        sams: ${allTrackingAttributions.containsKey(SAMS)} ${samsToken != null}
                        """.trimIndent()
                    )
                    delay(interval)
                }
                Log.d("ATTR", "attr fetched")
            }

            val uid = deferred.await()
            sendEventTimeOut(uid, applicationContext)
        }
    }

    /**
     * Builds the final response from whatever has arrived. The install is MARKETING when Adjust
     * reports a network other than "Organic", or when af_status is present and not "Organic".
     * Otherwise it is ORGANIC, including when neither SDK answered. Example: Adjust attribution
     * null and af_status "Non-organic" gives MARKETING.
     */
    internal fun sendEventTimeOut(uid: String?, applicationContext: Context) {
        gpsAdId = uid

        val deepLinkType: DeepLinkType
        val adjUid = Adjust.getAdid()
        val afUid = AppsFlyerLib.getInstance().getAppsFlyerUID(applicationContext)

        val afStatus = appsFlyerAttr?.get("af_status") as? String

        if (Adjust.getAttribution()?.network
                ?.takeUnless { it == "Organic" } != null || (afStatus != null && afStatus != "Organic")
        ) {
            deepLinkType = DeepLinkType.MARKETING
        } else {
            deepLinkType = DeepLinkType.ORGANIC
        }

        deepLinkResponse = DeepLinkResponse(
            deepLinkType = deepLinkType,
            gpsAdId = uid,
            attributions = allTrackingAttributions,
            trackerIds = mapOf(ADJUST to adjUid, APPS_FLYER to afUid)
                .filterValues { id -> id != null }
        )

        // The code matches DEEP_LINK_RESPONSE below and tells subscribers that deepLinkResponse
        // has been set.
        EventBus.publish(EventModel(-1237606189, ""))
    }

    /**
     * Callbacks that forward resume and pause to Adjust are registered only when a token exists.
     * The cast requires applicationContext to be an Application.
     */
    private fun prepareAdjustConfig(applicationContext: Context) {
        if (adjustAppToken.isNullOrBlank().not()) {
            (applicationContext as Application).registerActivityLifecycleCallbacks(
                AdjustLifeCycleCallbacks()
            )
        }
        // The config and its listener are built even without a token, but Adjust.onCreate receives
        // them only when a token exists.
        val config = AdjustConfig(
            applicationContext, adjustAppToken, environment
        )
        // Each attribution change overwrites "adjust_attributes" in preferences, which
        // initReferralsWith restores on the next start.
        config.setOnAttributionChangedListener { attribution: AdjustAttribution ->
            adjustAttribution = attribution.toString()

            preferences?.apply {
                edit().apply {
                    try {
                        putString("adjust_attributes", adjustAttribution)
                    } catch (e: Throwable) {
                        Log.e("AttributionAgent", e.message, e)
                    }
                }.apply()
            }
        }

        config.setLogLevel(LogLevel.VERBOSE)
        if (adjustAppToken.isNullOrBlank().not()) {
            AdjustOaid.readOaid(applicationContext)
            Adjust.onCreate(config)
        }
    }

    /**
     * Turns the ID lookups into a suspend call. The lookups run synchronously inside the lambda on
     * the calling thread. isBreakWaiting lets only the first of the success and error paths resume
     * the continuation, because a second resume would throw. Any failure yields null, which
     * evaluateGPSAdIdAsync treats as a reason to retry.
     */
    internal suspend fun getGPSAdId(applicationContext: Context, platform: Platform): String? {
        return suspendCancellableCoroutine { continuation ->
            val isBreakWaiting = AtomicBoolean(false)

            when (platform) {
                Platform.GOOGLE -> {
                    try {
                        getGoogleAdvertisingId(applicationContext, isBreakWaiting, continuation)
                    } catch (e: Throwable) {
                        if (isBreakWaiting.compareAndSet(false, true))
                            continuation.resume(null)
                        e.printStackTrace()
                    }
                }

                Platform.HUAWEI -> {
                    try {
                        getHuaweiAdvertisingId(applicationContext, isBreakWaiting, continuation)
                    } catch (e: Exception) {
                        if (isBreakWaiting.compareAndSet(false, true))
                            continuation.resume(null)
                        e.printStackTrace()
                    }
                }
            }

        }
    }

    /**
     * Resumes with the Huawei ID, which may itself be null; callers then retry.
     */
    private fun getHuaweiAdvertisingId(
        applicationContext: Context,
        isBreakWaiting: AtomicBoolean,
        continuation: CancellableContinuation<String?>
    ) {
        val advertisingIdInfo: AdvertisingIdClient.Info =
            AdvertisingIdClient.getAdvertisingIdInfo(applicationContext)

        if (isBreakWaiting.compareAndSet(false, true))
            continuation.resume(advertisingIdInfo.id)
    }

    private fun getGoogleAdvertisingId(
        applicationContext: Context,
        isBreakWaiting: AtomicBoolean,
        continuation: CancellableContinuation<String?>
    ) {
        val googleApi: GoogleAdvertisingIdClient =
            GoogleAdvertisingIdClient(applicationContext)
        // start() and info run on the calling thread, so that thread waits for them.
        // initReferralsWith reaches this through a dedicated newThreadAsync thread.
        googleApi.start()
        val googleAdv = googleApi.info

        if (isBreakWaiting.compareAndSet(false, true)) {
            continuation.resume(googleAdv.id)
        }
    }

    /**
     * Retries the lookup every interval until an ID arrives or timeout elapses, and returns null
     * on timeout. With the defaults (10000 ms timeout, 200 ms step) and instant lookups, that is
     * about 50 attempts.
     */
    internal suspend fun evaluateGPSAdIdAsync(
        applicationContext: Context, platform: Platform
    ): String? {
        var uid: String? = null

        withTimeoutOrNull(timeout) {
            while (uid == null) {
                Log.d("ATTR", "try to fetch gps ad id")
                uid = getGPSAdId(applicationContext, platform)
                if (uid == null) delay(interval)
            }
            Log.d("ATTR", "gps ad id fetched")
        }
        if (uid == null) Log.d("ATTR", "gps ad id timeout")

        return uid
    }

    /**
     * A successful conversion is stored both as JSON, which feeds the shared map, and as the raw
     * map for af_status. The other callbacks only log, so a failure leaves APPS_FLYER absent and
     * the wait runs until its timeout.
     */
    private fun getFlyerAttribution(context: Context) {

        val conversionDataListener = object : AppsFlyerConversionListener {
            override fun onConversionDataSuccess(attribution: MutableMap<String, Any>?) {
                Log.i("APPS_FLYER", "conversion_attribute:  $attribution")

                attribution?.let { attr ->

                    appsFlyerAttribution = gson.toJson(attr)
                    appsFlyerAttr = attr
                    preferences?.apply {
                        edit().apply {
                            putString("appsflyer_attributes", appsFlyerAttribution)
                        }.apply()
                    }
                }
            }

            override fun onConversionDataFail(errorMessage: String?) {
                Log.d("APPS_FLYER", "onConversionDataFail: $errorMessage")
            }

            override fun onAppOpenAttribution(attributionData: MutableMap<String, String>?) {
                Log.d("APPS_FLYER", "onAppOpen_attribute: $attributionData")
            }

            override fun onAttributionFailure(errorMessage: String?) {
                Log.d("APPS_FLYER", "onAttributionFailure: $errorMessage")
            }
        }

        // Without a token the listener is never attached to AppsFlyer.
        appsFlyerToken?.let { token ->
            AppsFlyerLib.getInstance().init(token, conversionDataListener, context)
        }
    }

    /**
     * The Sams result is serialized into the shared map and cached under "sams_attributes". The
     * listener is unregistered after the first result or error.
     */
    override fun onSamsResult(response: HashMap<String, String>) {
        super.onSamsResult(response)
        samsAttribution = gson.toJson(response)
        preferences?.apply {
            edit().apply {
                putString("sams_attributes", samsAttribution)
            }.apply()
        }
        unRegisterSamsListener()
    }

    override fun onSamsError(message: String) {
        super.onSamsError(message)
        unRegisterSamsListener()
    }

    /**
     * Forwards activity resume and pause to Adjust; every other lifecycle event is a no-op.
     */
    private class AdjustLifeCycleCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {
            Adjust.onResume()
        }

        override fun onActivityPaused(activity: Activity) {
            Adjust.onPause()
        }

        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(
            activity: Activity, bundle: Bundle
        ) {
        }

        override fun onActivityDestroyed(activity: Activity) {}
    }
}

/**
 * Returns the same literal that sendEventTimeOut publishes, so subscribers can match the event
 * without repeating the number.
 */
internal val EventModel.DEEP_LINK_RESPONSE: Int get() = -1237606189
