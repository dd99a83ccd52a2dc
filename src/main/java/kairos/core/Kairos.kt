/*
 * Runs a paywall SDK as one process-wide object. initKairosWith stores the keys and loads remote
 * settings, and handleSettings then starts fonts, location lookups, attribution, Zotlo and
 * billing. setUserProperties holds its request chain until the attribution deep-link response
 * marks the object registered. showPaywall likewise waits for isPaywallReady, then opens a holder
 * activity, calls the page API, writes the returned bundle to the cache directory and launches the
 * React screen. Purchase, restore and billing results arrive as EventBus and BillingBus events,
 * which route each purchase to GIAP or Zotlo and send receipts to PloutosHelper. deviceId, pageId,
 * pageProducts and onCloseInfo are shared by all these flows and by the receipt callback classes.
 */
package kairos.core

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import com.facebook.react.bridge.WritableNativeMap
import kairos.core.models.PageProductProvider
import kairos.core.models.PageResponse
import kairos.core.models.ReactPageProduct
import kairos.core.react.KairosEmitter
import manager.purchasekit.SkuDetails
import java.math.BigDecimal
import java.math.RoundingMode
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import com.android.eventhubcore.EventHubCore
import com.android.eventhubcore.data.EventHubEnvironment
import com.google.gson.Gson
import com.teldetro.ploutos.PloutosHelper
import com.teldetro.ploutos.helper.PloutosServerManager
import io.paperdb.Paper
import io.reactivex.disposables.CompositeDisposable
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.io.PrintWriter
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.util.LinkedList
import java.util.Locale
import kairos.KairosHeadlessHolderActivity
import kairos.core.helper.KairosEventHelper
import kairos.core.helper.KairosProgressDialog
import kairos.core.helper.LogHelper
import kairos.core.helper.PackageHelper
import kairos.core.models.CustomFont
import kairos.core.models.EventHubRequest
import kairos.core.models.EventHubRequestFail
import kairos.core.models.KairosCountry
import kairos.core.models.KairosEnvironment
import kairos.core.models.KairosEnvironmentStyle
import kairos.core.models.KairosEvent
import kairos.core.models.KairosLanguage
import kairos.core.models.KairosSettingsModel
import kairos.core.models.OnCloseProduct
import kairos.core.models.PaywallActionShowDisabledInfo
import kairos.core.models.PaywallFailureResponse
import kairos.core.models.PaywallPurchasingProductInfo
import kairos.core.models.SubscriptionValidation
import kairos.core.models.ViewHistoryRequest
import kairos.core.models.ViewHistoryResponse
import kairos.core.networking.KairosApiHelper
import kairos.core.react.KairosSDK
import kairos.core.react.MultipleCustomFontHelper
import kairos.core.react.SDKActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import manager.attributionagent.AttributionAgent
import manager.attributionagent.DEEP_LINK_RESPONSE
import manager.attributionagent.model.Platform
import manager.eventbus.BillingBus
import manager.eventbus.BillingEventModel
import manager.eventbus.BillingEventType
import manager.eventbus.EventBus
import manager.eventbus.EventModel
import manager.purchasekit.PurchaseKit
import manager.purchasekit.ValidationData
import manager.purchasekit.ValidationType
import manager.zotlo.Zotlo
import manager.zotlo.models.ZotloEnvironment
import manager.zotlo.models.ZotloUserProperties
import manager.zotlo.utils.ZotloEvent
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Maps display density to a bucket name; each branch holds values up to and including its nominal
 * density, so 1.5 gives hdpi and 2.0 gives xhdpi.
 */
private fun Activity.getDpi(): String {
    val density = this.resources.displayMetrics.density
    return if (density <= 0.75f) {
        "ldpi" // (~0.75)
    } else if (density <= 1f) {
        "mdpi" //(~1)
    } else if (density <= 1.5f) {
        "hdpi" //(~1.5)
    } else if (density <= 2.0f) {
        "xhdpi" //(~2.0)
    } else if (density <= 3.0f) {
        "xxhdpi" //(~3.0)
    } else {
        "xxxhdpi" //(~4.0)
    }
}



/**
 * Emits a "ClientEvent" to the React side whose map holds type 20 and a data map with hide set to
 * 1; it is called when a Zotlo purchase or form fails.
 */
private fun hideReactLoader() {
    val map = WritableNativeMap()
    val data = WritableNativeMap()
    data.putInt("hide", 1)
    map.putInt("type", 20)
    map.putMap("data", data)

    // When no React context has been stored, the event is dropped and nothing is retried.
    KairosEmitter.reactContext?.let {
        KairosEmitter.sendEvent(it, "ClientEvent", map)
    }
}

/**
 * Returns true only when the device is not flagged low-RAM, has at least 4 processors and a memory
 * class of at least 128 MB. For example, 8 cores with 256 gives true, while 8 cores with 96 gives
 * false; showPaywall sends the negation as lowPerformingDevice.
 */
private fun Activity.getHighPerformingDevice(): Boolean {
    val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

    //Get Process Count.
    val processCount = Runtime.getRuntime().availableProcessors()

    //Get the per-app memory class.
    val memoryClass = activityManager.memoryClass
    val isLowRam = activityManager.isLowRamDevice

    return !isLowRam && processCount >= 4 && memoryClass >= 128
}

/**
 * Turns billing SKU details into React products, keeping the list order. A null list gives null,
 * and a null entry gives a product whose fields are all null. The price is micros divided by
 * 1,000,000, rounded up to two decimals: 4990000 gives "4.99" and 1234567 gives "1.24".
 */
fun mapPageProduct(skuDetails: List<SkuDetails?>?): List<ReactPageProduct>? {
    return skuDetails?.map { detail ->

        val priceAmountMicros = detail?.priceAmountMicros?.let { BigDecimal(it) }
        val priceAmount =
            priceAmountMicros?.divide(BigDecimal(1000000), 2, RoundingMode.UP)?.toPlainString()

        ReactPageProduct(
            priceText = detail?.price,
            price = priceAmount,
            subscriptionPeriod = detail?.subscriptionPeriod,
            pageOffer = null,
            sku = detail?.sku
        )
    }
}

/**
 * Keeps only products whose provider equals the ZOTLO product type. Price is the number's text,
 * subscriptionPeriod is empty and the code becomes the sku.
 */
fun mapZotloPageProduct(pageProduct: List<PageResponse.Data.PageProduct>): List<ReactPageProduct> {
    return pageProduct.filter {
        it.provider == PageProductProvider.ZOTLO.productType
    }.map {
        ReactPageProduct(
            priceText = it.priceText,
            price = it.price.toString(),
            subscriptionPeriod = "",
            pageOffer = null,
            sku = it.code
        )
    }
}

/**
 * Every field is process-wide and shared between the init, paywall and purchase flows; only
 * holderOpen is marked volatile.
 */
object Kairos {
    /**
     * Set by initKairosWith; showPaywall and receipt validation read it, and reading it before
     * init throws UninitializedPropertyAccessException.
     */
    internal lateinit var appVersion: String
    /**
     * Both codes start from the device locale and are overwritten by setUserProperties or
     * updateUserProperties.
     */
    internal var countryCode: String = Locale.getDefault().country
    internal var languageCode: String = Locale.getDefault().language
    /**
     * Keyed by location-service name and replaced as a whole by findLocation callbacks; each page
     * request sends whatever has arrived so far.
     */
    private var locations = mapOf<String, Map<String, String>>()
    internal var advertisementAttributions: Map<String, String>? = null
    internal var attributionTrackerIds: Map<String, String>? = null
    internal var environmentStyle: KairosEnvironmentStyle? = null
    private var kairosSettingsModel: KairosSettingsModel? = null
    /**
     * Empty means user properties were never set. showPaywall, validateReceipt and verifyReceipt
     * then report "10303" instead of calling the server.
     */
    private var deviceId = ""
    private lateinit var kairosApiKey: String
    internal lateinit var ploutosApiKey: String
    private var adjustToken: String? = null
    internal var gpsAdId: String? = null
    /**
     * Becomes true when the attribution deep-link response arrives; before that, setUserProperties
     * queues its request in callbacksAfterRegister.
     */
    private var registered = false
    /**
     * When false, showPaywall queues its request in paywallRequests instead of running it.
     */
    internal var isPaywallReady = false
    internal var didRegisterPloutos = false
    /** Whether the holder activity should be on screen: one created after its close event closes at once. */
    @Volatile
    internal var holderOpen = false

    /**
     * pageProduct is the product matched by the last PURCHASE event. pageId comes from the last
     * page response's testPageId and is cleared when a page is not shown. Both go into every
     * event-hub request.
     */
    internal var pageProduct: PageResponse.Data.PageProduct? = null
    internal var pageId: Int? = null

    /**
     * Held through WeakReference, so get() may return null; the GIAP purchase step is then
     * skipped.
     */
    private var activity: WeakReference<Activity>? = null
    /**
     * The last Activity passed to showPaywall, held strongly. It is used to start the holder
     * activity and to open the products shared preferences.
     */
    private var context: Context? = null
    private var fields: Array<Field>? = null
    private var kairosProgressBar: KairosProgressDialog? = null
    private var onKairosReadyFunc: (() -> Unit)? = null
    internal var onKairosErrorFunc: ((String) -> Unit) = { }
    private val compositeDisposable = CompositeDisposable()

    /**
     * Replaced by each page response that carries products; handleEventModel looks up purchases
     * here.
     */
    private var pageProducts = ArrayList<PageResponse.Data.PageProduct>()

    private var fonts = ArrayList<CustomFont>()
    /**
     * LinkedList.push adds at the head and pop takes from the head, so queued callbacks run newest
     * first.
     */
    private val callbacksAfterRegister = LinkedList<() -> Unit>()
    internal val paywallRequests = LinkedList<(() -> Unit)>()
    private lateinit var productList: List<String>
    private var isPloutosEnabled = false
    lateinit var subscriptionValidation: SubscriptionValidation
    private var isRequestCameFromUser = false

    private var zotloEnvironment = ZotloEnvironment.SANDBOX
    private var environment: KairosEnvironment = KairosEnvironment.SANDBOX


    internal var cdnBaseUrl: String = ""
    internal var getPageResponse: PageResponse? = null
    internal var onCloseInfo: OnCloseProduct? = null

    /**
     * Receives numeric status codes as strings, such as "10303", "10203", "10102" and "10204".
     */
    var kairosEventListener: ((String) -> Unit) = { }

    var skuErrorListener: ((String, String?) -> Unit) = { _, _ -> }
    var onNothingToRestore: (() -> Unit) = { }

    private var unlockPaywallShow: (() -> Unit) = { }

    /**
     * Runs on first access to the object, so bus handlers and the restore-empty hook are active
     * before initKairosWith is called.
     */
    init {
        subscribeEventListeners()
        PurchaseKit.onRestoreEmpty = {
            onNothingToRestore()
        }
    }

    /**
     * to initialize KairosSDK If you do not initialize this with API Key, The SDK will not be operated.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun initKairosWith(
        application: Application,
        activity: Activity,
        apiKey: String,
        environment: KairosEnvironment
    ) {
        // The key and environment are stored before KairosApiHelper is set up because the settings
        // call uses them. SANDBOX turns on logging and debug mode and picks the sandbox Zotlo and
        // event-hub environments. getPackageVersionName may throw NameNotFoundException.
        kairosApiKey = apiKey
        this.environment = environment
        appVersion = PackageHelper.getPackageVersionName(application)
        didRegisterPloutos = false
        PloutosServerManager.setDebuggable(environment == KairosEnvironment.SANDBOX)
        zotloEnvironment =
            if (environment == KairosEnvironment.SANDBOX) ZotloEnvironment.SANDBOX else ZotloEnvironment.PRODUCTION
        LogHelper.setLogStatus(environment == KairosEnvironment.SANDBOX)
        KairosEventHelper.initEventHelper(apiKey)
        KairosApiHelper.initWithApiKey(kairosApiKey, this.environment)
        Paper.init(application)
        EventHubCore.initEventHub(
            activity, if (environment == KairosEnvironment.SANDBOX) {
                EventHubEnvironment.SANDBOX
            } else {
                EventHubEnvironment.PRODUCTION
            }
        )
        // The settings request is asynchronous; the rest of the setup happens in handleSettings
        // only when it succeeds.
        KairosApiHelper.getSettings({ model ->
            handleSettings(model, application, activity)
        }, { error ->
            KairosInitErrorHandler(error)
        })
    }

    private fun handleSettings(
        model: KairosSettingsModel,
        application: Application,
        activity: Activity
    ) {
        kairosSettingsModel = model
        adjustToken = model.adjustApplicationToken ?: ""
        ploutosApiKey = model.ploutosClientApiSecretKey
        // Billing success events are validated through Ploutos only when this secret key is
        // non-empty; see handleBillingEvent.
        isPloutosEnabled = model.ploutosClientApiSecretKey.isNotEmpty()
        fonts = model.fonts ?: arrayListOf()
        KairosEventHelper.setDisabledEvent(model.disabledEvents ?: arrayListOf())
        Zotlo.initialize(activity, ploutosApiKey, zotloEnvironment)
        if (fonts.isNotEmpty()) {
            // Uses the fields given to setFontFields, or an empty array when that method was not
            // called before settings arrived.
            MultipleCustomFontHelper.setTypeFaceForReact(activity, fields ?: arrayOf(), fonts)
        }
        findLocation(model.locationServices)
        // readyTimeout is scaled by 1000 before the conversion, so 5 becomes 5000.
        AttributionAgent.init(
            activity,
            (model.readyTimeout * 1000).toLong(),
            environment == KairosEnvironment.PRODUCTION,
            Platform.GOOGLE,
            model.adjustApplicationToken,
            model.appsFlyerDevKey,
            model.samsApiSecretKey
        )
        // If reading the product codes throws, the list is empty. "10203" is then reported, but
        // billing is still initialized with that empty list.
        productList = try {
            model.products.map { it.code }
        } catch (error: Exception) {
            listOf()
        }

        if (productList.isEmpty()) {
            kairosEventListener("10203")
        }
        PurchaseKit.initBillingWith(
            activity,
            manager.purchasekit.Platform.GOOGLE,
            productList
        )
    }

    /**
     * Sends one asynchronous GET per configured location service, with that service's headers.
     * Each successful, matching response adds an entry to the shared locationMap and reassigns
     * locations, so the map grows as responses come in. A failed request, unparseable body or
     * failed condition leaves that service out.
     */
    private fun findLocation(locationServices: Map<String, KairosSettingsModel.LocationService>) {
        val TAG = "${Kairos::class.java.simpleName}"
        val client = OkHttpClient.Builder().build()
        val locationMap = mutableMapOf<String, Map<String, String>>()
        locationServices.forEach {
            val locationName = it.key
            val locationService = it.value

            val location = mutableMapOf<String, String>()
            val request = Request.Builder().url(locationService.url)
            locationService.headers.forEach { header ->
                request.addHeader(header.key, header.value)
            }
            client.newCall(request.build()).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // A failed lookup leaves this location out
                }

                override fun onResponse(call: Call, response: Response) {
                    // The object path is split on dots, so "data.geo" becomes ["data","geo"] for
                    // findJsonObject; a null path gives an empty list.
                    val keys = locationService.`object`?.split('.') ?: listOf()
                    val jsonString = response.body?.string().orEmpty()
                    val jsonObject =
                        JsonUtil.getJsonObjectFromString(jsonString) ?: return
                    val jsonResultObject = JsonUtil.findJsonObject(keys, jsonObject)
                    LogHelper.logDebug("logData222:::", jsonResultObject.toString())

                    // forEach is inline, so these returns leave onResponse. Every condition value
                    // must equal the JSON string at its key. For example, condition status=success
                    // against a JSON status of fail drops the service, and a missing key throws
                    // and drops it too.
                    locationService.conditions.forEach {
                        try {
                            val condition = jsonResultObject.get(it.key).asString
                            if (!condition.equals(it.value)) {
                                return
                            }
                        } catch (e: Exception) {
                            return
                        }
                    }

                    // The country, city and source values are read from the paths named in the
                    // service's fields settings.
                    location["country"] =
                        JsonUtil.getValueFromJsonWith(jsonResultObject, locationService.fields.country)
                    location["city"] =
                        JsonUtil.getValueFromJsonWith(jsonResultObject, locationService.fields.city)
                    location["source"] =
                        JsonUtil.getValueFromJsonWith(jsonResultObject, locationService.fields.source)
                    locationMap[locationName] = location

                    locations = locationMap
                }
            })
        }
    }

    /**
     * EventBus is subscribed twice, so every EventModel reaches both handleEventModel and
     * handleAttribution.
     */
    private fun subscribeEventListeners() {
        // EventBus Events
        compositeDisposable.add(
            EventBus.subscribe(::handleEventModel)
        )

        // Billing Events
        compositeDisposable.add(
            BillingBus.subscribe(::handleBillingEvent)
        )

        // Attribution Events
        compositeDisposable.add(
            EventBus.subscribe(::handleAttribution)
        )
    }

    private fun handleEventModel(
        it: EventModel
    ) {
        when (it.type) {
			KairosEvent.PURCHASE.value -> {
                // singleOrNull() gives null if no product, or more than one product, in pageProducts
                // has this code; pageProducts holds only the products of the last page response.
                pageProduct = pageProducts.singleOrNull { product ->
                    product.code == it.data.toString()
                }
                val productInfo = PaywallPurchasingProductInfo(it.data.toString())
                val eventModel = EventModel(
                    KairosEvent.PAYWALL_PURCHASING_PRODUCT.value,
                    productInfo
                )
                val request = EventHubRequest(pageId, pageProduct, null)
                KairosEventHelper.sendEventWithProduct(
                    "purchaseAttempted",
                    request
                )
                // When no product matched, toString on the null code stores the text "null".
                SDKActivity.productCode = pageProduct?.code.toString()
                EventBus.publish(eventModel)
                // Only a matched GIAP product goes to PurchaseKit, using the raw event data as the
                // SKU, and only while the weak Activity is still alive. Any other case, including
                // no match, goes to Zotlo.purchaseProduct.
                if (pageProduct?.provider == PageProductProvider.GIAP.productType) {
                    activity?.get()?.let { currentActivity ->
                        PurchaseKit.startPurchaseFlow(currentActivity, it.data.toString())
                    }
                } else {
                    Zotlo.purchaseProduct(pageProduct?.code.toString())
                }
            }

            KairosEvent.PURCHASE_FAILED.value -> {

            }

            // Sends restoreAttempted before restoring; an empty restore calls onNothingToRestore
            // through the hook set in init.
            KairosEvent.RESTORE.value -> {
                val request = EventHubRequest(pageId, null, null)
                KairosEventHelper.sendEventWithPage(
                    "restoreAttempted",
                    request
                )
                PurchaseKit.restore()
            }

            KairosEvent.RESTORE_FAILED.value -> {
                val request = EventHubRequest(pageId, null, null)
                KairosEventHelper.sendEventWithPage(
                    "restoreAttemptedFailed",
                    request
                )
            }

            KairosEvent.EXTRA_DATA.value -> {
                LogHelper.logDebug("EXTRA_DATAS::::", it.data.toString())
            }

            KairosEvent.CLOSE.value -> {
            }
            // Event type 14 also restores, but sends no restoreAttempted event.
            14 -> {
                PurchaseKit.restore()
            }

            // Closes the web view, then verifies the event data as Zotlo purchase data through
            // verifyReceipt.
            ZotloEvent.ZOTLO_PURCHASE_SUCCESS.eventCode -> {
                Zotlo.closeWebView()
                verifyReceipt(ValidationType.PURCHASE, it.data.toString(), PageProductProvider.ZOTLO.productType)
            }

            ZotloEvent.ZOTLO_PURCHASE_FAILED.eventCode -> {
                val event = EventModel(KairosEvent.ZOTLO_PURCHASE_CANCELLED.value, "")
                EventBus.publish(event)
                hideReactLoader()
            }

            ZotloEvent.ZOTLO_FORM_RESPONSE_FAILURE.eventCode -> {
                hideReactLoader()
                val event = EventModel(KairosEvent.ZOTLO_RESPONSE_FAILED.value, it.data.toString())
                EventBus.publish(event)
            }

            // Event type 1865907616 opens the Zotlo web view.
            1865907616 -> { Zotlo.presentWebView() }
        }
    }

    private fun handleBillingEvent(it: BillingEventModel) {
        when (it.eventType) {
            // Success is validated only when the Ploutos key is set; otherwise nothing happens.
            // The type comes from ValidationData when data is one, and is PURCHASE otherwise.
            BillingEventType.PURCHASE_SUCCESS, BillingEventType.SUBS_SUCCESS -> {
                if (isPloutosEnabled) {
                    val type = (it.data as? ValidationData)?.type ?: ValidationType.PURCHASE
                    validateReceipt(type)
                    return
                }
            }
            BillingEventType.PURCHASE_FAIL, BillingEventType.SUBS_FAIL -> {
                // Failures are republished on EventBus as type 11, keeping the original data.
                val error = EventModel(11, it.data)
                EventBus.publish(error)
            }
            else -> {}
        }
    }

    /**
     * Copies the deep-link attributions, tracker IDs and advertising ID, marks the object
     * registered, then drains the queued callbacks.
     */
    private fun handleAttribution(it: EventModel) {
        if (it.type == it.DEEP_LINK_RESPONSE) {
            val deepLinkResponse = AttributionAgent.deepLinkResponse
            this.advertisementAttributions = deepLinkResponse.attributions
            this.attributionTrackerIds = deepLinkResponse.trackerIds
            gpsAdId = deepLinkResponse.gpsAdId

            registered = true
            try {
                // The loop has no exit of its own: pop on the empty list throws
                // NoSuchElementException, and the catch then publishes KAIROS_READY. An exception
                // thrown by a callback also ends up in the catch, leaving the remaining callbacks
                // queued.
                while (true) {
                    callbacksAfterRegister.pop()()
                }
            } catch (e: Exception) {
                EventBus.publish(EventModel(KairosEvent.KAIROS_READY.value, ""))
            }
        }
    }

    /**
     * Stores the identity, forwards it to Zotlo and EventHubCore, and builds a
     * KairosPaywallRequestAction around a KairosRegisterPloutosAction. The chain runs now if
     * registered; otherwise it waits for the deep-link response, and each earlier call queues its
     * own entry.
     */
    fun setUserProperties(
        deviceId: String,
        countryCode: String,
        languageCode: String,
        successFunc: (() -> Unit) = {},
        environmentStyle: KairosEnvironmentStyle = KairosEnvironmentStyle.AUTO,
        email: String = "",
        phoneNumber: String = "",
        firstName: String = "",
        lastName: String = ""
    ) {
        this.deviceId = deviceId
        this.countryCode = countryCode
        this.languageCode = languageCode
        this.environmentStyle = environmentStyle
        val props = ZotloUserProperties(deviceId, countryCode, phoneNumber, "android",
            email, firstName, lastName)
        Zotlo.setUserProperties(props)
        EventHubCore.setEventHubUserProperties(deviceId, countryCode, languageCode)

        val registerPloutos = KairosRegisterPloutosAction(deviceId, successFunc)

        val request = KairosPaywallRequestAction(registerPloutos)
        if (registered) {
            request()
        } else {
            callbacksAfterRegister.push { request() }
        }
    }

    fun updateUserProperties(
        countryCode: String,
        languageCode: String,
        environmentStyle: KairosEnvironmentStyle = KairosEnvironmentStyle.AUTO,
        email: String = "",
        phoneNumber: String = "",
        firstName: String = "",
        lastName: String = ""
    ) {
        // Names go through KairosLanguage and KairosCountry lookups before they are stored, but
        // Zotlo receives the unconverted countryCode argument. deviceId and EventHubCore are not
        // updated here.
        this.languageCode = KairosLanguage.getLanguageCodeByName(languageCode)
        this.countryCode = KairosCountry.getCountryCodeByName(countryCode)
        this.environmentStyle = environmentStyle
        val props = ZotloUserProperties(deviceId, countryCode, phoneNumber, "android",
            email, firstName, lastName)
        Zotlo.updateUserProperties(props)
    }

    /**
     * handleSettings reads these fields once, so this must be called before the settings response
     * arrives to take effect.
     */
    fun setFontFields(fields: Array<Field>) {
        this.fields = fields
    }

    /**
     * Stores the paywall work in unlockPaywallShow. The queued entry reads that field only when it
     * runs, so several calls made before the paywall is ready all run the closure from the latest
     * call.
     */
    fun showPaywall(
        activity: Activity,
        action: String,
        extraData: Bundle? = null,
        errorFunc: ((String) -> Unit) = {}
    ) {
        // context is set at once, even when the request is deferred, because openActivity starts
        // the holder from it.
        context = activity

        unlockPaywallShow = {
            this.activity = WeakReference(activity)

            when {
                deviceId.isEmpty() -> {
                    kairosEventListener("10303")
                    val failureResponse = PaywallFailureResponse("10303", "DeepWall Properties Not Set")
                    EventBus.publish(EventModel(KairosEvent.PAYWALL_RESPONSE_FAILURE.value, failureResponse))
                }
                else -> {
                    EventBus.publish(EventModel(KairosEvent.PAYWALL_REQUESTED.value, ""))

                    // The holder activity opens before the page request and is closed again by the
                    // error, empty-product, not-shown and bundle-opening paths.
                    openActivity()

                    val attributions = advertisementAttributions ?: mapOf()
                    val dpi = activity.getDpi()
                    val lowPerformingDevice = !activity.getHighPerformingDevice()
                    val userViewHistory = getUserViewHistory()
                    KairosApiHelper.callPageApi(
                        action, deviceId, gpsAdId,
                        appVersion, countryCode, languageCode,
                        attributions, dpi, lowPerformingDevice,
                        onCloseInfo, userViewHistory, locations,
                        { response ->
                            val newEnvironmentStyle: KairosEnvironmentStyle = environmentStyle
                                ?: response.data?.platformConfig?.environment ?: KairosEnvironmentStyle.AUTO

                            handleGetPageResponse(
                                response, activity, extraData, newEnvironmentStyle, action)
                        },
                        { error ->
                            val errorData = "${error.errorBody}"

                            // The bus gets the generic code "00000" with Constants.PAYWALL_ERROR,
                            // the listener gets the server's error code, and errorFunc gets the
                            // raw error body.
                            val response = PaywallFailureResponse("00000", Constants.PAYWALL_ERROR)

                            kairosEventListener(error.errorCode.orEmpty())
                            errorFunc(errorData)

                            EventBus.publish(
                                EventModel(KairosEvent.PAYWALL_RESPONSE_FAILURE.value, response)
                            )

                            KairosEventHelper.sendEventWithReason(
                                "viewFailed",
                                EventHubRequest(
                                    pageId, null, EventHubRequestFail(
                                        response.reason,
                                        response.errorCode,
                                        action
                                    )
                                )
                            )
                            closeActivity()
                            EventBus.publish(
                                EventModel(KairosEvent.PAYWALL_RESPONSE_RECEIVED.value, "")
                            )
                        }
                    )
                }
            }
        }

        // Running immediately resets the closure to a no-op, so it cannot run twice from this
        // call.
        if (isPaywallReady) {
            unlockPaywallShow.invoke()
            unlockPaywallShow = { }
        } else {
            paywallRequests.push { unlockPaywallShow() }
        }
    }

    /**
     * Writes the bundle text as UTF-8 to index.bundle in the cache directory, then opens the React
     * screen from that path. Any exception, including one thrown while opening, goes to
     * onKairosErrorFunc.
     */
    private fun saveBundleData(
        bundleData: String,
        activity: Activity,
        extraData: Bundle?,
        environmentStyle: KairosEnvironmentStyle,
        pageCode: Int?
    ) {
        try {
            val data = bundleData.toByteArray()
            val dataString = String(data)

            val rootPath = activity.applicationContext?.cacheDir
            // The file name is fixed, so each paywall replaces the previous bundle; the old file
            // is deleted first.
            val bundleFile = File(rootPath, "index.bundle")
            if (bundleFile.exists()) {
                bundleFile.delete()
            }
            PrintWriter(
                BufferedWriter(
                    OutputStreamWriter(
                        FileOutputStream(bundleFile),
                        Charsets.UTF_8
                    ), 8192
                )
            ).use { out ->
                out.print(
                    dataString
                )
            }
            openReactActivityByPath(bundleFile.absolutePath, activity, extraData, environmentStyle, pageCode)
        } catch (e: Exception) {
            onKairosErrorFunc(e.message.toString())
        }
    }

    private fun handleGetPageResponse(
        getPageResponse: PageResponse,
        activity: Activity,
        extraData: Bundle?,
        environmentStyle: KairosEnvironmentStyle,
        action: String
    ) {
        // pageId changes only when testPageId is present; otherwise it keeps the previous page's
        // value.
        if (getPageResponse.data?.testPageId != null) {
            pageId = getPageResponse.data.testPageId
        }
        // A missing or empty product list only reports "10102" here; the rest of the processing
        // continues.
        if (getPageResponse.data?.products.isNullOrEmpty()) {
            kairosEventListener("10102")
        }
        onCloseInfo = getPageResponse.data?.onClose
        // Close info is kept when makeRequest is true or null, and it is sent with the next page
        // request.
        if (onCloseInfo?.makeRequest == false) {
            onCloseInfo = null
        }
        // GIAP codes are sent to fetchSku. All products become pageProducts and are saved as JSON
        // under "productList" in the "PRODUCTS" preferences; commit writes synchronously, and
        // nothing is saved when context is null.
        getPageResponse.data?.products?.let { products ->
            val giapProducts = products.filter { product ->
                product.provider == PageProductProvider.GIAP.productType
            }
            PurchaseKit.fetchSku(giapProducts.map { product -> product.code })
            pageProducts = products
            val preferences = context?.getSharedPreferences("PRODUCTS", Context.MODE_PRIVATE)
            val editor = preferences?.edit()
            val productsJson = Gson().toJson(products)
            editor?.putString("productList", productsJson)?.commit()
        }
        // A shown page records its view history and CDN base URL, then either fails with "10203"
        // for an empty product list or writes the bundle. A null pageBundleData opens nothing.
        if (getPageResponse.data?.showPage == true) {
            if (getPageResponse.data.viewData != null) {
                saveTimeStampData(getPageResponse.data.viewData)
            }
            cdnBaseUrl = getPageResponse.data.cdnBaseUrl ?: ""
            if (getPageResponse.data.products.isEmpty()) {
                val failureResponse = PaywallFailureResponse("10203", "Paywall Not Opened")
                EventBus.publish(EventModel(KairosEvent.PAYWALL_RESPONSE_FAILURE.value, failureResponse))
                KairosEventHelper.sendEventWithReason(
                    "viewFailed",
                    EventHubRequest(
                        pageId, null, EventHubRequestFail(
                            failureResponse.reason,
                            failureResponse.errorCode,
                            action
                        )
                    )
                )
                closeActivity()
                EventBus.publish(EventModel(KairosEvent.PAYWALL_RESPONSE_RECEIVED.value, ""))
            } else {
                getPageResponse.data.pageBundleData?.let { bundleData ->
                    saveBundleData(bundleData, activity, extraData, environmentStyle, pageId)
                }
            }
        } else {
            // When the page is not shown, the close info is cleared, the holder and any open page
            // are closed, and DO_NOT_SHOW carries the current pageId before pageId is cleared.
            onCloseInfo = null
            closeActivity()
            closePaywall()
            EventBus.publish(EventModel(KairosEvent.PAYWALL_RESPONSE_RECEIVED.value, ""))
            val disabledInfo = PaywallActionShowDisabledInfo(pageId)
            EventBus.publish(EventModel(KairosEvent.DO_NOT_SHOW.value, disabledInfo))
            pageId = null
        }
    }

    private fun openReactActivityByPath(
        filePath: String, activity: Activity, extraData: Bundle?,
        environmentStyle: KairosEnvironmentStyle, pageCode: Int?
    ) {
        // The holder is closed and PAYWALL_RESPONSE_RECEIVED is published before the React
        // activity is launched on GlobalScope.
        closeActivity()
        EventBus.publish(EventModel(KairosEvent.PAYWALL_RESPONSE_RECEIVED.value, ""))
        GlobalScope.launch {
            // The package-qualified name calls the top-level function; an unqualified call would
            // resolve to this member and call itself.
            kairos.core.openReactActivityByPath(activity, filePath, extraData, environmentStyle, pageCode)
        }
    }

    /**
     * appId falls back to 0 before settings load. This checks a GIAP purchase with no purchase
     * data and passes the result, along with the type, to ValidateReceiptSuccess or
     * ValidateReceiptFailure.
     */
    fun validateReceipt(type: ValidationType) {
        val appId = kairosSettingsModel?.id ?: 0
        when {
            deviceId.isEmpty() -> {
                kairosEventListener("10303")
                val failureResponse = PaywallFailureResponse("10303", "DeepWall Properties Not Set")
                EventBus.publish(EventModel(KairosEvent.PAYWALL_RESPONSE_FAILURE.value, failureResponse))
            }
            else -> PloutosHelper.verifyReceipt(appVersion, pageId, appId, deviceId, PageProductProvider.GIAP.productType, null,
                ploutosApiKey, null, { subscriptionValidation ->
                ValidateReceiptSuccess(type)(subscriptionValidation)
            }, { error ->
                ValidateReceiptFailure(type)(error)
            })
        }
    }

    /**
     * Works like validateReceipt, but the provider and purchase data come from the caller; the
     * Zotlo success event uses it. Results go to VerifyReceiptSuccess or VerifyReceiptFailure.
     */
    private fun verifyReceipt(validationType: ValidationType, purchaseData: String, provider: String) {
        val appId = kairosSettingsModel?.id ?: 0
        when {
            deviceId.isEmpty() -> {
                kairosEventListener("10303")
                val failureResponse = PaywallFailureResponse("10303", "DeepWall Properties Not Set")
                EventBus.publish(EventModel(KairosEvent.PAYWALL_RESPONSE_FAILURE.value, failureResponse))
            }
            else -> PloutosHelper.verifyReceipt(appVersion, pageId, appId, deviceId, provider, purchaseData,
                ploutosApiKey, null, { subscriptionValidation ->
                    VerifyReceiptSuccess(validationType)(subscriptionValidation)
            }, { error ->
                    VerifyReceiptFailure(validationType)(error)
                })
        }
    }

    private fun showLoading(activity: Activity) {
        try {
            // A dialog is created only when none exists, so repeated calls show one dialog; any
            // exception is printed and swallowed.
            if (kairosProgressBar == null) {
                kairosProgressBar = KairosProgressDialog()
                kairosProgressBar?.setConfig(
                    null,
                    false,
                    android.R.color.black
                )
                kairosProgressBar?.show(WeakReference(activity))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun hideLoading() {
        try {
            kairosProgressBar?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // The field is cleared in finally even if dismiss throws, so the next showLoading
            // creates a new dialog.
            kairosProgressBar = null
        }
    }

    fun consumeProduct(productId: String) {
        // Launches on the Main dispatcher in a new scope and uses the package-qualified top-level
        // function so that this method does not call itself.
        CoroutineScope(Dispatchers.Main).launch {
            kairos.core.consumeProduct(productId)
        }
    }

    /**
     * JvmStatic lets Java callers reach this without the object's INSTANCE. It reports "10204",
     * then passes the SKU list and error on.
     */
    @JvmStatic
    fun onSkuNotFound(skuList: String, skuError: String?) {
        kairosEventListener("10204") // TODO this doesn't log with it's SKU ID
        skuErrorListener(skuList, skuError)
    }

    fun closePaywall(){
        KairosSDK.closePage()
    }

    private fun openActivity(){
        // The flag is set even when context is null and no activity starts; a holder created after
        // closeActivity finds the flag false.
        holderOpen = true
        context?.apply {
            val intent = Intent(context, KairosHeadlessHolderActivity::class.java)
            startActivity(intent)
        }
    }

    private fun closeActivity(){
        holderOpen = false
        // Clears the flag, then publishes event type 1531563520 with empty data.
        EventBus.publish(EventModel(1531563520, ""))
    }

    /**
     * The Paper key "KAIROS_TIMESTAMPS" maps deviceId to a map from testId to view history. A new
     * entry starts at count 1. An existing entry gets the new timestamp, and its count grows only
     * when the response's count is true, e.g. 2 becomes 3. The whole map is written back.
     */
    private fun saveTimeStampData(viewHistoryResponse: ViewHistoryResponse) {
        val paper = Paper.book()
        var localHistoryMap =
            paper.read<HashMap<String, HashMap<Int, ViewHistoryRequest>>>(
                "KAIROS_TIMESTAMPS"
            ) ?: hashMapOf()
        var userHistoryResponse = localHistoryMap[deviceId] ?: kotlin.collections.hashMapOf()
        var viewHistory: ViewHistoryRequest? =
            userHistoryResponse[viewHistoryResponse.testId]
        if (viewHistory == null) {
            viewHistory = ViewHistoryRequest()
            viewHistory.timestamp = viewHistoryResponse.timestamp
            viewHistory.count = 1
            userHistoryResponse[viewHistoryResponse.testId ?: 0] = viewHistory
            localHistoryMap[deviceId] = userHistoryResponse
        } else {
            viewHistory.timestamp = viewHistoryResponse.timestamp
            if (viewHistoryResponse.count == true) {
                viewHistory.count = (viewHistory.count) + 1
            }
        }
        paper.write("KAIROS_TIMESTAMPS", localHistoryMap)
    }

    /**
     * Returns this device's view history, or an empty map, for the page request.
     */
    private fun getUserViewHistory(): HashMap<Int, ViewHistoryRequest> {
        val paper = Paper.book()
        val localHistoryMap = paper.read<HashMap<String, HashMap<Int, ViewHistoryRequest>>>(
            "KAIROS_TIMESTAMPS"
        )
        val userHistoryResponse = localHistoryMap ?: hashMapOf()
        return userHistoryResponse[deviceId] ?: kotlin.collections.hashMapOf()
    }

}
