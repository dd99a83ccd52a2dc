/*
 * Wraps an Android paywall flow around Kairos, Glide and OkHttp. The constructor loads any cached
 * landing config, writes two flags to the cache and maps Kairos bus events onto LandingResult and
 * BackendSubscriptionResult messages on AresBus. Callers then use configure to start Kairos with
 * user properties and init to record which backends are enabled. showLanding either hands the
 * paywall to Kairos or fetches a landing config from the server, starts billing and media caching,
 * and opens LandingActivity. Readiness is tracked through kairosReady and a swappable
 * onKairosReady callback, and the progress dialog lives in two file-level variables shared by
 * every instance.
 */
package com.teldetro.ares.landing

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.teldetro.ares.data.model.AresException
import com.teldetro.ares.data.model.AresModelWrapper
import com.teldetro.ares.data.model.BackendSubscriptionResult
import com.teldetro.ares.helper.CacheManager
import com.teldetro.ares.network.AresApiCallException
import com.teldetro.ares.network.AresNetworkResponseListener
import com.teldetro.ares.network.NetworkFactory
import com.teldetro.aresbus.AresBus
import com.teldetro.logger.LoggerAres
import com.teldetro.logger.model.AresFirebaseEvents
import com.teldetro.logger.model.LandingPassReason
import com.teldetro.ploutos.helper.PloutosServerManager
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import kairos.core.Kairos
import kairos.core.helper.KairosProgressDialog
import kairos.core.models.KairosEnvironment
import kairos.core.models.KairosEnvironmentStyle
import kairos.core.models.KairosEvent
import kairos.core.models.SubscriptionErrorResponse
import kairos.core.models.SUBSCRIPTION_VALIDATION
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import manager.eventbus.EventBus
import manager.purchasekit.Platform
import manager.purchasekit.PurchaseKit
import manager.purchasekit.ValidationType
import manager.zotlo.Zotlo
import manager.zotlo.models.ZotloEnvironment
import manager.zotlo.models.ZotloUserProperties
import okhttp3.Request
import okhttp3.Response
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * kairosApiKey defaults to null here, but configure throws when it is null and showLanding only
 * takes the Kairos path when it is set. debuggable picks the SANDBOX or PRODUCTION Kairos
 * environment and is also passed to PloutosServerManager. paymentInitEventToken is the Adjust
 * token sent on each PURCHASE event.
 */
class AresLanding(
    val application: Application,
    val cacheManager: CacheManager,
    private val kairosApiKey: String? = null,
    private val debuggable: Boolean,
    val paymentInitEventToken: String
) : KoinComponent {

    /**
     * Resolved lazily through Koin, so a LoggerAres definition must be registered before the first
     * log call.
     */
    private val logger: LoggerAres by inject()
    /**
     * Used only by cacheVideo. If it is still unset, the access throws inside cacheVideo's try
     * block, and the exception is logged rather than propagated.
     */
    lateinit var videoCacheProvider: VideoCacheProvider
    /**
     * Set by init. Together with a non-null kairosApiKey, it sends showLanding to
     * Kairos.showPaywall instead of the server landing path.
     */
    var kairosEnabled = false
    /**
     * Gates updateUserData. init also persists it under the cache key "ploutusEnable".
     */
    var ploutosEnable = false
    lateinit var deviceId: String
    /**
     * Stays uninitialized when the cache holds no usable config and no server response has
     * arrived. startCaching and showAresLanding check isInitialized, but
     * startBillingClientConnection reads it directly, so it needs a config first.
     */
    lateinit var landingConfig: LandingWrapper
    /**
     * Set by startActivity, which refuses to launch another LandingActivity while this stays true.
     */
    var isLandingOpen = false
    var isPurchaseCancelled = false
    /**
     * Reset to -1 at the start of each showLanding call.
     */
    var rateUsLayoutId = -1
    /**
     * Replaced by each showLanding call. getLandingFromServer invokes it once a fetched config has
     * show set to true.
     */
    var onLandingReadyFunction: (() -> Unit) = {}

    /**
     * showLanding stores a (String?) -> Unit here; that is assignable to this type because
     * function parameters are contravariant.
     */
    var onErrorFunction: (String) -> Unit = {}
    private var kairosReady = false
    /**
     * The default only sets the flag. showLanding may replace it with a deferred paywall or a
     * deferred retry, and the KAIROS_READY handler runs whichever closure is current.
     */
    private var onKairosReady: () -> Unit = { kairosReady = true }

    /**
     * Reached through onSkuNotFound, which init registers with Kairos when kairosEnabled is true.
     */
    var skuErrorListener: (String, String?) -> Unit = { _, _ -> }


    init {
        // Called on every construction, before any cache reads.
        PloutosServerManager.setDebuggable(debuggable)
        val landingConfig =
            cacheManager.readObject(LandingWrapper::class.java)
        // A cached config is adopted only when landing.action_button is non-null; a missing or
        // partial cache leaves landingConfig uninitialized.
        if (landingConfig?.landing?.action_button != null) {
            Log.i(javaClass.simpleName, "Found cached landing config...")
            this.landingConfig = landingConfig
        }

        // Each matching Kairos event type is turned into an AresBus publication. Because the when
        // has no else branch, event types not listed here are ignored.
        EventBus.subscribe { event ->
            when {
                // Reported only to Adjust; nothing is published on AresBus.
                event.type == KairosEvent.PURCHASE.value -> {
                    Adjust.trackEvent(AdjustEvent(paymentInitEventToken))
                }
                event.type == KairosEvent.KAIROS_READY.value -> {
                    // The flag is set here directly because showLanding may have replaced
                    // onKairosReady with a closure that no longer sets it.
                    kairosReady = true
                    onKairosReady()
                    AresBus.publish(
                        AresModelWrapper(
                            "LandingReady",
                            "LandingReady"
                        )
                    )
                }

                // Hides the progress dialog only; no LandingResult is published.
                event.type == KairosEvent.PAYWALL_RESPONSE_FAILURE.value -> {
                    hideLoading()
                }

                event.type == KairosEvent.DO_NOT_SHOW.value -> {
                    // Handled the same way as a server config with show set to false: the dialog
                    // is hidden and DO_NOT_OPEN is reported.
                    hideLoading()
                    AresBus.publish(
                        AresModelWrapper(
                            LandingResult::class.java.simpleName,
                            LandingResult(LANDINGSTATUS.DO_NOT_OPEN)
                        )
                    )
                }

                event.type == KairosEvent.CANCELED.value -> {
                    AresBus.publish(
                        AresModelWrapper(
                            LandingResult::class.java.simpleName,
                            LandingResult(LANDINGSTATUS.CANCELED)
                        )
                    )
                }

                event.type == KairosEvent.PAYWALL_PURCHASE_FAILED.value -> {
                    // The cast assumes the event data is a SubscriptionErrorResponse; any other
                    // payload throws ClassCastException inside the handler.
                    val response: SubscriptionErrorResponse =
                        event.data as SubscriptionErrorResponse
                    // Only cancellations are reported. A false or null isPaymentCancelled
                    // publishes nothing.
                    if (response.result.isPaymentCancelled == true) {
                        AresBus.publish(
                            AresModelWrapper(
                                LandingResult::class.java.simpleName,
                                LandingResult(LANDINGSTATUS.CANCELED)
                            )
                        )
                    }
                }

                event.type == KairosEvent.CLOSED.value -> {
                    AresBus.publish(
                        AresModelWrapper(
                            LandingResult::class.java.simpleName,
                            LandingResult(LANDINGSTATUS.CLOSED)
                        )
                    )
                }

                event.type == KairosEvent.PAYWALL_REQUESTED.value -> {
                    AresBus.publish(
                        AresModelWrapper(
                            LandingResult::class.java.simpleName,
                            LandingResult(LANDINGSTATUS.LANDING_REQUESTED)
                        )
                    )
                }

                event.type == KairosEvent.PAYWALL_RESPONSE_RECEIVED.value -> {
                    AresBus.publish(
                        AresModelWrapper(
                            LandingResult::class.java.simpleName,
                            LandingResult(LANDINGSTATUS.LANDING_REQUESTED_RESPONSE)
                        )
                    )
                }

                event.type == KairosEvent.ZOTLO_RESPONSE_FAILED.value -> {
                    AresBus.publish(
                        AresModelWrapper(
                            LandingResult::class.java.simpleName,
                            LandingResult(LANDINGSTATUS.ZOTLO_RESPONSE_FAILED)
                        )
                    )
                }

                event.type == KairosEvent.CONSUME_SUCCESS.value -> {
                    AresBus.publish(
                        AresModelWrapper(
                            LandingResult::class.java.simpleName,
                            LandingResult(LANDINGSTATUS.CONSUME_SUCCESS)
                        )
                    )
                }

                event.type == KairosEvent.CONSUME_FAILURE.value -> {
                    AresBus.publish(
                        AresModelWrapper(
                            LandingResult::class.java.simpleName,
                            LandingResult(LANDINGSTATUS.CONSUME_FAILURE)
                        )
                    )
                }

                // Compares against the event's own SUBSCRIPTION_VALIDATION property rather than a
                // KairosEvent value.
                event.type == event.SUBSCRIPTION_VALIDATION -> {
                    AresBus.publish(
                        AresModelWrapper(
                            BackendSubscriptionResult::class.java.simpleName,
                            BackendSubscriptionResult(
                                Kairos.subscriptionValidation.validationRequestSuccessful,
                                is_premium = Kairos.subscriptionValidation.purchaseValidated,
                                expire_date = Kairos.subscriptionValidation.expirationDate
                            )
                        )
                    )
                    // Published after the validation result, whatever values the validation fields
                    // hold.
                    AresBus.publish(
                        AresModelWrapper(
                            LandingResult::class.java.simpleName,
                            LandingResult(LANDINGSTATUS.BOUGHT)
                        )
                    )
                }
            }
        }

        // Wrapped in a lambda so that Kairos calls whatever onRestoreEmpty holds at call time;
        // later reassignments of the property take effect.
        Kairos.onNothingToRestore = {
            onRestoreEmpty()
        }

        // Both values are written again on every construction.
        cacheManager.write("debuggable", debuggable)
        cacheManager.write("paymentInitEventToken", paymentInitEventToken)
    }


    /**
     * deviceId is stored before the key check, so it is kept even when the call throws. Null
     * contact fields are sent to Kairos as empty strings.
     */
    fun configure(
        activity: Activity,
        language: String,
        country: String,
        deviceId: String,
        phoneNumber: String? = "",
        email: String? = "",
        firstName: String? = "",
        lastName: String? = "",
        environmentStyle: KairosEnvironmentStyle = KairosEnvironmentStyle.LIGHT,
        forceFromClient: Boolean = false
    ) {
        this.deviceId = deviceId
        if (kairosApiKey != null) {
            Kairos.initKairosWith(
                application,
                activity,
                kairosApiKey,
                if (debuggable) KairosEnvironment.SANDBOX else KairosEnvironment.PRODUCTION
            )
        } else {
            // Thrown before any user properties are set, so Kairos is left uninitialized.
            throw Exception("Kairos api key is mandatory")
        }
        Kairos.setUserProperties(
            deviceId,
            country,
            language,
            environmentStyle = environmentStyle,
            email = email.orEmpty(),
            phoneNumber = phoneNumber.orEmpty(),
            firstName = firstName.orEmpty(),
            lastName = lastName.orEmpty()
        )
    }

    fun setFontsToKairos(fields: Array<Field>) {
        Kairos.setFontFields(fields)
    }

    fun initZotlo(contextWrapper: ContextWrapper, apiKey: String, environment: ZotloEnvironment) {
        Zotlo.initialize(
            contextWrapper = contextWrapper,
            apiKey = apiKey,
            environment = environment
        )
    }

    fun setZotloUserProperties(zotloUserProperties: ZotloUserProperties) {
        Zotlo.setUserProperties(zotloUserProperties)
    }

    fun updateZotloUserProperties(zotloUserProperties: ZotloUserProperties) {
        Zotlo.updateUserProperties(zotloUserProperties)
    }

    fun consumeProduct(productId: String) {
        Kairos.consumeProduct(productId)
    }

    fun closeLanding() {
        Kairos.closePaywall()
    }

    fun validateReceipt(kairosValidationType: ValidationType) {
        Kairos.validateReceipt(kairosValidationType)
    }

    /**
     * The Kairos listeners are installed only when kairosEnabled is true. Calling this again with
     * false does not remove listeners installed earlier.
     */
    fun init(kairosEnabled: Boolean, ploutosEnable: Boolean) {
        this.kairosEnabled = kairosEnabled
        this.ploutosEnable = ploutosEnable
        cacheManager.write("ploutusEnable", this.ploutosEnable)

        if (kairosEnabled) {
            // Each Kairos generic error is logged to Firebase Analytics as kairos_generic_error,
            // with the error under the key "error".
            Kairos.kairosEventListener = { error ->
                val bundle = bundleOf(
                    "error" to error
                )
                FirebaseAnalytics.getInstance(application).logEvent("kairos_generic_error", bundle)
            }
            // Uses a function reference. onSkuNotFound reads skuErrorListener on each call, so
            // later reassignments are honored.
            Kairos.skuErrorListener = ::onSkuNotFound
        }
    }

    fun onSkuNotFound(sku: String, error: String?) {
        skuErrorListener(sku, error)
    }

    /**
     * Shows a short toast on the main dispatcher, with text taken from the cached static key, and
     * returns the launched Job. It is a var, so callers can replace it.
     */
    var onRestoreEmpty: () -> Job = {
        GlobalScope.launch(Dispatchers.Main) {
            Toast.makeText(
                application,
                cacheManager.getStaticKey("APPSTORE_NOTHING_TO_RESTORE_ERROR_DESCRIPTION"),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Does nothing unless ploutosEnable is true, whatever kairosEnabled is.
     */
    fun updateUserData(
        country: String,
        language: String,
        environmentStyle: ThemeStyle,
        email: String? = null,
        phoneNumber: String? = null,
        firstName: String? = null,
        lastName: String? = null
    ) {
        if (!ploutosEnable) return

        // Picks the KairosEnvironmentStyle whose value equals environmentStyle.theme. If no style
        // matches, AUTO is sent instead.
        val finalEnvStyle =
            KairosEnvironmentStyle.values().firstOrNull { it.value == environmentStyle.theme }

        Kairos.updateUserProperties(
            countryCode = country,
            languageCode = language,
            environmentStyle = finalEnvStyle ?: KairosEnvironmentStyle.AUTO,
            email = email.orEmpty(),
            phoneNumber = phoneNumber.orEmpty(),
            firstName = firstName.orEmpty(),
            lastName = lastName.orEmpty()
        )
    }

    /**
     * Overwritten by each showLanding call.
     */
    lateinit var action: String

    /**
     * Play services results of SUCCESS, SERVICE_VERSION_UPDATE_REQUIRED and SERVICE_UPDATING go
     * ahead. Any other status, and any exception thrown on the way, ends in onErrorFunction(null).
     */
    fun showLanding(
        action: String,
        landingType: LandingType,
        activity: AppCompatActivity,
        requestCode: Int,
        extraDatas: Bundle? = null,
        onErrorFunction: (String?) -> Unit
    ) {
        rateUsLayoutId = -1
        // Replaces the previous callback, so a server response from an earlier call opens the
        // landing with this call's activity and requestCode.
        onLandingReadyFunction = {
            showAresLanding(activity, requestCode)
        }
        this.onErrorFunction = onErrorFunction
        this.action = action
        try {
            when (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(application)) {
                ConnectionResult.SUCCESS,
                ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED,
                ConnectionResult.SERVICE_UPDATING -> {
                    if (kairosEnabled && kairosApiKey != null) {
                        if (kairosReady) {
                            Kairos.showPaywall(
                                activity = activity,
                                action = action,
                                extraData = extraDatas,
                                onErrorFunction
                            )
                        } else {
                            // Only the latest deferred request survives; each call overwrites the
                            // closure left by the one before.
                            onKairosReady =
                                { Kairos.showPaywall(activity, action, extraDatas, onErrorFunction) }
                        }
                    } else {

                        // progressShowing is shared by all instances and is not cleared in this
                        // file, so once it is true this branch skips showLoading.
                        if (!progressShowing) {
                            showLoading(activity)
                            progressShowing = true
                        }

                        if (kairosReady) {
                            // SUBSCRIPTION_PACKAGES never fetches a landing here; the dialog is
                            // hidden and nothing else happens.
                            if (landingType != LandingType.SUBSCRIPTION_PACKAGES) {
                                getLandingFromServer(activity, action, landingType)
                            } else {
                                hideLoading()
                            }
                        } else {
                            //wait for kairos
                            onKairosReady = {
                                // Runs again from the KAIROS_READY handler, once kairosReady is
                                // true.
                                showLanding(
                                    action,
                                    landingType,
                                    activity,
                                    requestCode,
                                    extraDatas,
                                    onErrorFunction
                                )
                            }
                        }
                    }
                }
                else -> {
                    onErrorFunction.invoke(null)
                }
            }
        } catch (e: Exception) {
            onErrorFunction.invoke(null)
        }
    }

    /**
     * Creates a dialog only when none exists. The activity is held through a WeakReference, and
     * failures are printed rather than rethrown.
     */
    private fun showLoading(activity: Activity) {
        try {
            if (progressBar == null) {
                progressBar = KairosProgressDialog()
                progressBar?.setConfig(progressBarColor = R.color.black)
                progressBar?.show(WeakReference(activity))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun hideLoading() {
        try {
            progressBar?.dismiss()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        } finally {
            // Nulled in finally, so the next showLoading can create a fresh dialog even when
            // dismiss threw.
            progressBar = null
        }
    }


    /**
     * Null product codes are dropped. For example, products with codes "a" and null give ["a"],
     * and billing starts with that list.
     */
    fun startBillingClientConnection(activity: Activity, landingType: LandingType) {
        val productIds = landingConfig.landing.products?.mapNotNull { it.code }
        if (productIds?.isNotEmpty() == true) {
            PurchaseKit.initBillingWith(activity, Platform.GOOGLE, productIds)
        } else {
            // With a null or empty list, billing is not started. A Firebase event is logged,
            // chosen by whether landingType is STARTUP, and a NOT_HAVE_ANY_PRODUCTS AresException
            // is published.
            logger.sendAresEventToFirebaseAnalytics(
                application,
                if (landingType == LandingType.STARTUP)
                    AresFirebaseEvents.aresLandingCannotOpenEmpty()
                else AresFirebaseEvents.aresPurchaseCannotOpenEmpty()
            )

            AresBus.publish(
                AresException(
                    code = LandingError.NOT_HAVE_ANY_PRODUCTS.ERROR_CODE,
                    message = "Products is null, Please add product in getLanding endpoint"
                )
            )
        }
    }

    private fun getLandingFromServer(activity: Activity, action: String, landingType: LandingType) {
        // NetworkFactory is resolved through Koin on each call.
        val networkFactory: NetworkFactory by inject()
        // Sends a POST to "landing" with fixed screenWidth and screenHeight strings, plus the
        // action mapped through toActionKeys(landingType).
        networkFactory.call(
            endpoint = "landing",
            requestType = NetworkFactory.RequestType.POST,
            bodyParams = hashMapOf(
                "screenWidth" to "1080",
                "screenHeight" to "1920",
                "action" to action.toActionKeys(landingType)
            ),
            callBack = object : AresNetworkResponseListener {
                override fun OnSuccess(response: Response) {
                    super.OnSuccess(response)

                    if (response.body != null) {
                        // The body string is read once here; an OkHttp body cannot be read a
                        // second time.
                        landingConfig = Gson().fromJson(
                            response.body!!.string(),
                            LandingWrapper::class.java
                        )
                        // Cached before the show check, so a config with show set to false still
                        // replaces the cached one.
                        cacheManager.writeObject(landingConfig)
                        // On show false, the dialog is hidden, DO_NOT_OPEN is reported, and the
                        // method returns before billing, caching or opening the landing.
                        if (!landingConfig.show) {
                            hideLoading()
                            AresBus.publish(
                                AresModelWrapper(
                                    LandingResult::class.java.simpleName,
                                    LandingResult(LANDINGSTATUS.DO_NOT_OPEN)
                                )
                            )
                            return
                        }
                        // The order is billing setup, then media preloading, then
                        // onLandingReadyFunction, which hides the dialog and opens
                        // LandingActivity.
                        startBillingClientConnection(activity, landingType)
                        startCaching()
                        onLandingReadyFunction()
                    } else {
                        hideLoading()
                        sendErrorLog(
                            AresApiCallException(
                                LandingError.GET_LANDING_IS_NULL.ERROR_CODE,
                                "GET LANDING IS NULL"
                            )
                        )
                    }
                }

                // Network errors are logged without a message, because sendErrorLog receives null.
                override fun OnNetworkError() {
                    super.OnNetworkError()
                    sendErrorLog()
                    hideLoading()
                }

                override fun OnFail(aresApiCallException: AresApiCallException) {
                    super.OnFail(aresApiCallException)
                    sendErrorLog(aresApiCallException)
                    hideLoading()
                }

                // The reason is always SERVER_ERROR; the error text is the exception message, or
                // null when no exception is given.
                fun sendErrorLog(aresApiCallException: AresApiCallException? = null) {
                    logger.sendAresEventToFirebaseAnalytics(
                        application, AresFirebaseEvents.landingNotOpened(
                            reason = LandingPassReason.SERVER_ERROR,
                            error = aresApiCallException?.message
                        )
                    )
                }
            }
        )
    }

    /**
     * Follows the server success path without the show check, billing or opening the activity.
     * Malformed JSON throws from Gson before anything is cached, and afterSuccess then never runs.
     */
    fun parseLandingConfig(responseBodyString: String, afterSuccess: () -> Unit = {}) {
        landingConfig = Gson().fromJson(responseBodyString, LandingWrapper::class.java)
        cacheManager.writeObject(landingConfig)
        startCaching()
        afterSuccess()
    }

    fun startCaching() {
        // Returns without preloading anything when no config has been loaded or fetched.
        if (!this::landingConfig.isInitialized) return

        // Each feature's video and image are preloaded first, then the top-level image and video.
        // A null features list is skipped.
        landingConfig.landing.features?.forEach {
            cacheVideo(it.background_video)
            cacheImage(it.background_image)
        }
        cacheImage(landingConfig.landing.background_image)
        cacheVideo(landingConfig.landing.background_video)
    }

    /**
     * Null and blank URLs are skipped. submit preloads into Glide's disk cache with
     * DiskCacheStrategy.ALL, and the returned future is not kept.
     */
    fun cacheImage(url: String?) {
        url?.let {
            if (it.isNotBlank()) {
                Glide.with(application).load(it).diskCacheStrategy(DiskCacheStrategy.ALL).submit()
            }
        }
    }

    /**
     * Requests the video through videoCacheProvider's proxy URL with a blocking execute on the
     * calling thread. Only whether a response arrived is logged.
     */
    fun cacheVideo(url: String?) {
        url?.let {
            if (it.isNotBlank()) {
                try {
                    val request: Request =
                        Request.Builder().url(videoCacheProvider.getProxyUrl(it)).build()
                    val networkFactory: NetworkFactory by inject()
                    val response = networkFactory.okHttpClient?.newCall(request)?.execute()
                    // response is null when okHttpClient is null, because the call chain
                    // short-circuits.
                    response?.run {
                        Log.i(this@AresLanding.javaClass.simpleName, "pingVideoProxy success")
                    } ?: run {
                        Log.i(javaClass.simpleName, "pingVideoProxy fail: response null")
                    }
                } catch (e: Exception) {
                    Log.i(javaClass.simpleName, "pingVideoProxy exception: " + e.message)
                }
            }
        }
    }

    /**
     * Without any config, a long toast shows the Play services unknown-issue string, formatted
     * with the app name, and the method returns without opening anything.
     */
    private fun showAresLanding(activity: AppCompatActivity, requestCode: Int? = null) {
        if (!this::landingConfig.isInitialized) {
            Toast.makeText(
                activity, application.resources.getString(
                    R.string.common_google_play_services_unknown_issue,
                    getApplicationName(application)
                ), Toast.LENGTH_LONG
            ).show()
            return
        }

        startActivity(activity, requestCode)
    }

    private fun getApplicationName(context: Context): String {
        val applicationInfo: ApplicationInfo = context.applicationInfo
        val stringId: Int = applicationInfo.labelRes
        // labelRes 0 means the label is a literal string rather than a resource, so
        // nonLocalizedLabel is used instead.
        return if (stringId == 0) applicationInfo.nonLocalizedLabel.toString() else context.getString(
            stringId
        )
    }

    private fun startActivity(activity: AppCompatActivity, requestCode: Int?) {
        // The dialog is hidden even when the isLandingOpen check below stops the launch.
        hideLoading()
        if (isLandingOpen) return
        isLandingOpen = true
        // A null requestCode falls back to 123; the result comes back to the caller activity's
        // onActivityResult.
        activity.startActivityForResult(
            Intent(activity, LandingActivity::class.java), requestCode ?: 123
        )
    }

}

/**
 * A single dialog slot shared by every AresLanding instance: showLoading fills it and hideLoading
 * clears it.
 */
var progressBar: KairosProgressDialog? = null

/**
 * Set by showLanding once it has shown the dialog, and read there to avoid showing it again.
 */
var progressShowing = false
