/*
 * Wraps an OkHttp client that sends calls to one base API and reports each result both to a
 * per-call listener and to the app-wide AresBus. The call overloads and callMultiPart build a
 * Request and pass it to callRequest, which enqueues it asynchronously and routes the response
 * through handleApiCallResponse to the listener. Construction loads the Koin module that supplies
 * Utils, builds the client, and subscribes to locale-change and deep-link events. init runs the
 * startup handshake. The referrals request is posted once both the handshake result and a
 * deep-link response have arrived, in either order, using flags that both event handlers share.
 */
package com.teldetro.ares.network

import android.annotation.SuppressLint
import android.content.Context
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import com.ihsanbal.logging.Level
import com.ihsanbal.logging.LoggingInterceptor
import com.teldetro.ares.base.AresApplication
import com.teldetro.ares.data.model.AresModelWrapper
import com.teldetro.ares.helper.CacheManager
import com.teldetro.ares.network.model.ReferralsRequest
import com.teldetro.ares.network.model.ReferralsResponse
import com.teldetro.aresbus.AresBus
import com.teldetro.aresbus.BaseAresListener
import com.teldetro.logger.LoggerAres
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.util.HashMap
import java.util.TimeZone
import manager.attributionagent.AttributionAgent
import manager.attributionagent.DEEP_LINK_RESPONSE
import manager.attributionagent.model.DeepLinkResponse
import manager.eventbus.EventBus
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.internal.platform.Platform
import org.koin.core.KoinComponent
import org.koin.core.context.loadKoinModules
import org.koin.core.inject
import org.koin.dsl.module

/**
 * isItProdURL is read once, while the client is built, to turn body logging off for production.
 * Changing it later only affects isProdServer. serviceSecurityCode is only passed on to
 * ApiInitHelper.
 */
@Suppress("DEPRECATION")
class NetworkFactory(
    val baseApiURL: String,
    val applicationContext: Context,
    var isItProdURL: Boolean,
    private val serviceSecurityCode: String?
) : Serializable, KoinComponent, BaseAresListener {


    val logger: LoggerAres by inject()
    /**
     * logger and utils are lazy Koin injections. utils resolves against utilsModule, so it must
     * not be read before the init block has called loadKoinModules.
     */
    val utils: Utils by inject()
    private val cacheManager: CacheManager by inject()
    /**
     * Assigned once in the init block. If it were null, callRequest would create no call and the
     * request would be dropped without any callback.
     */
    var okHttpClient: OkHttpClient? = null
    var initResponse: InitResponse? = null
    /**
     * Holds the last request built by either call overload and is overwritten on every call.
     * callMultiPart builds its request in a local and does not update it.
     */
    var request: Request? = null
    /**
     * Assigned only in the deep-link handler. Reading a lateinit before assignment throws, so
     * every read is guarded by deeplinkDone.
     */
    private lateinit var referrals: DeepLinkResponse
    /**
     * deeplinkDone and initDone record that each event has arrived. referralsSent keeps the
     * referrals request to at most one per instance.
     */
    private var deeplinkDone = false
    private var referralsSent = false
    private var initDone = false

    /**
     * Falls back to "DEFAULT" when the cached value is empty or blank. The value is written by the
     * success handler in sendToReferrals.
     */
    val referralChannel: String
        get() = cacheManager.read("referrals_channel", "").takeIf { it.isNotBlank() }
            ?: "DEFAULT"


    /**
     * Declared above the init block, so it is already initialized when the init block passes it to
     * loadKoinModules.
     */
    private val utilsModule = module {
        single { Utils(applicationContext) }
    }

    enum class RequestType {
        GET,
        POST,
        PUT,
        DELETE
    }

    /**
     * Stores the attribution result and posts referrals right away if the init handshake has
     * already finished. Otherwise the init callback posts them later.
     */
    private fun observeLandingEventBus() {
        EventBus.subscribe {
            if (it.type == it.DEEP_LINK_RESPONSE) {
                referrals = AttributionAgent.deepLinkResponse
                deeplinkDone = true
                if (initDone && !referralsSent) {
                    sendToReferrals(referrals)
                }
            }
        }
    }

    @Deprecated(
        message = "serviceSecurityCode Required",
        replaceWith = ReplaceWith("NetworkFactory(baseApiURL,applicationContext,isItProdURL,\"YOUR_SERVICE_SECURITY_CODE\")")
    )
    /**
     * Passes a null serviceSecurityCode through to the primary constructor.
     */
    constructor(
        baseApiURL: String,
        applicationContext: Context,
        isItProdURL: Boolean
    ) : this(baseApiURL, applicationContext, isItProdURL, null)


    init {
        // Runs first so that utils can be resolved by the time call or callInit reads it.
        loadKoinModules(listOf(utilsModule))

        //okhttp setup
        val logging =
            LoggingInterceptor.Builder().loggable(!isItProdURL).setLevel(Level.BODY).log(
                Platform.INFO
            ).request("ARES_REQUEST").response("ARES_RESPONSE").build()
        val builder = OkHttpClient.Builder()
        try {
            // The cast throws if the application is not an AresApplication. The catch only logs,
            // and the client is then built without the Stetho interceptor.
            if ((applicationContext as AresApplication<*, *>).aresLogs()) {
                builder.addNetworkInterceptor(StethoInterceptor())
            }
        } catch (e: Exception) {
            logger.e("Areslogs", "Error")
        }

        // The Stetho interceptor is added as a network interceptor. Logging is added as an
        // application interceptor, and it is silenced when isItProdURL is true.
        okHttpClient =
            builder
                .addInterceptor(logging)
                .build()

        // Subscribes to bus events for the lifetime of this instance. The referral flags are
        // shared between the deep-link handler and init.
        observeChangingLocale()
        disposableListener("NetworkFactory")
        observeLandingEventBus()
    }

    private fun observeChangingLocale() {
        // Only events carrying AresModelWrapper are considered. The model's string form is treated
        // as the new language code.
        AresBus.publisher.ofType(AresModelWrapper::class.java).subscribe(
            { // only react when the app language was changed from the settings screen
                if (it.name == "LOCALE_CHANGED_BY_APP_SETTINGS") {
                    getNewLanguage(it.model.toString())
                }
            },
            { logger.e("ARES_NETWORK", "Change Language on Settings but don't set: ${it.message}") })
    }

    /**
     * The argument is a HashMap<String, String>, so Kotlin picks the form-encoding call overload
     * and sends the code as a form field.
     */
    fun getNewLanguage(languageCode:String) {
        call("statickeys",
            RequestType.PUT,
            bodyParams = hashMapOf(Pair("code",languageCode)),
            callBack = object : AresNetworkResponseListener {
                override fun OnSuccess(response: Response) {
                    super.OnSuccess(response)
                    val responseBody = response.body
                    if (response.isSuccessful && responseBody != null) {
                        // A response body can be read only once, so the text is kept and reused
                        // for both bus events.
                        val responseString = responseBody.string()
                        // For example, code "de" publishes {language=de, static_keys=<body>}
                        // first, then the raw body under STATIC_KEYS_RESPONSE.
                        val languageSelectedModel = hashMapOf(
                            Pair("language", languageCode),
                            Pair("static_keys", responseString)
                        )
                        // Fire Static Keys Callback
                        AresBus.publish(AresModelWrapper("STATIC_KEYS_CALLBACK", languageSelectedModel))
                        AresBus.publish(AresModelWrapper("STATIC_KEYS_RESPONSE", responseString))

                    } else {
                        // A non-successful response or a missing body is reported with code 0.
                        handleOnFail(AresApiCallException(0, "StaticKey response failed"))
                    }
                }

                override fun OnFail(aresApiCallException: AresApiCallException) {
                    super.OnFail(aresApiCallException)
                    handleOnFail(aresApiCallException)
                }

                override fun OnNetworkError() {
                    super.OnNetworkError()
                    handleNetworkError()
                }
            })
    }

    /**
     * The trailing lambda receives the raw init response string. Failures and network errors are
     * republished on AresBus. OnSuccess keeps the interface's default behavior.
     */
    fun init(deviceId: String? = null) {
        ApiInitHelper(
            applicationContext, this, deviceId,
            object : AresNetworkResponseListener {
                override fun OnFail(aresApiCallException: AresApiCallException) {
                    super.OnFail(aresApiCallException)
                    handleOnFail(aresApiCallException)
                }

                override fun OnNetworkError() {
                    super.OnNetworkError()
                    handleNetworkError()
                }
            },
            serviceSecurityCode
        ) { initResponse ->
            initDone = true
            // initDone is set before the referral check, so a deep-link event that arrives later
            // will send the referrals itself.
            AresBus.publish(AresModelWrapper("InitResponse", "$initResponse"))
            handleInitResponse(initResponse)
            // Reached only if the deep-link event came first. referralsSent stops a second send if
            // both paths fire.
            if (deeplinkDone && !referralsSent) {
                sendToReferrals(this.referrals)
            }
        }
    }

    fun isProdServer(): Boolean {
        return isItProdURL
    }

    /**
     * Builds one request from string maps. The caller's headers map is changed in place, because
     * Authorization and Content-type are added to it.
     */
    fun call(
        endpoint: String,
        requestType: RequestType = RequestType.POST,
        headers: HashMap<String, String> = hashMapOf(),
        queryParams: HashMap<String, String> = hashMapOf(),
        bodyParams: HashMap<String, String> = hashMapOf(),
        callBack: AresNetworkResponseListener? = null
    ) {
        //token part
        val userToken = utils.readUserToken()
        // The bearer token is added only when a non-empty token is stored and the endpoint is
        // neither "register" nor "init".
        if ((userToken?.length ?: 0) > 0 && endpoint != "register" && endpoint != "init") {
            headers["Authorization"] = "Bearer $userToken"
        }

        // A slash is inserted here, so endpoints are passed without a leading slash.
        var API_URL = "$baseApiURL/$endpoint"
        var builtRequest: Request? = null
        when (requestType) {
            RequestType.GET -> {
                // The parameters are joined in HashMap iteration order without escaping. For
                // example, {page=2, q=x} gives base/endpoint?page=2&q=x or
                // base/endpoint?q=x&page=2.
                if (queryParams.isNotEmpty()) {
                    var separator = "?"
                    val it: Iterator<*> = queryParams.entries.iterator()
                    while (it.hasNext()) {
                        val pair = it.next() as Map.Entry<*, *>
                        API_URL =
                            API_URL + separator + pair.key.toString() + "=" + pair.value.toString()
                        separator = "&"
                    }
                }
                this.request = Request.Builder().headers(addHeaders(headers)).url(API_URL).build()
                    .also { builtRequest = it }
            }

            RequestType.POST, RequestType.PUT, RequestType.DELETE -> {
                headers["Content-type"] = "application/json"
                // Each map entry becomes a form field. An empty map still yields an empty form
                // body, so POST, PUT and DELETE always carry a body.
                val requestBody: RequestBody = if (bodyParams.isNotEmpty()) {
                    val formBodyBuilder = FormBody.Builder()
                    val it: Iterator<*> = bodyParams.entries.iterator()
                    while (it.hasNext()) {
                        val pair = it.next() as Map.Entry<*, *>
                        formBodyBuilder.add(pair.key.toString(), pair.value.toString())
                    }
                    formBodyBuilder.build()
                } else {
                    FormBody.Builder().build()
                }
                request = when (requestType) {
                    RequestType.POST -> Request.Builder().url(API_URL).headers(addHeaders(headers))
                        .post(requestBody)
                    RequestType.PUT -> Request.Builder().url(API_URL).headers(addHeaders(headers))
                        .put(requestBody)
                    else -> Request.Builder().url(API_URL).headers(addHeaders(headers))
                        .delete(requestBody)
                }
                    .build().also { builtRequest = it }
            }
        }
        // Both branches of the when assign builtRequest, so it is non-null here.
        callRequest(builtRequest, callBack)
    }

    /**
     * The same flow as the other overload, except that a non-null body object is serialized to
     * JSON with Gson, and null gives an empty form body.
     */
    fun call(
        endpoint: String,
        requestType: RequestType = RequestType.POST,
        headers: HashMap<String, String> = hashMapOf(),
        queryParams: HashMap<String, String> = hashMapOf(),
        bodyParams: Any? = null,
        callBack: AresNetworkResponseListener? = null
    ) {
        //token part
        val userToken = utils.readUserToken()
        if ((userToken?.length ?: 0) > 0 && endpoint != "register" && endpoint != "init") {
            headers["Authorization"] = "Bearer $userToken"
        }

        var API_URL = "$baseApiURL/$endpoint"
        var builtRequest: Request? = null
        when (requestType) {
            RequestType.GET -> {
                if (queryParams.isNotEmpty()) {
                    var separator = "?"
                    val it: Iterator<*> = queryParams.entries.iterator()
                    while (it.hasNext()) {
                        val pair = it.next() as Map.Entry<*, *>
                        API_URL =
                            API_URL + separator + pair.key.toString() + "=" + pair.value.toString()
                        separator = "&"
                    }
                }
                this.request = Request.Builder().headers(addHeaders(headers)).url(API_URL).build()
                    .also { builtRequest = it }
            }

            RequestType.POST, RequestType.PUT, RequestType.DELETE -> {
                headers["Content-type"] = "application/json"
                val requestBody: RequestBody = if (bodyParams != null) {
                    // For example, ReferralsRequest(id, attrs) becomes a JSON object whose keys
                    // are its field names.
                    val converted = Gson().toJson(bodyParams)
                    converted.toRequestBody("application/json; charset=utf-8".toMediaType())
                } else {
                    FormBody.Builder().build()
                }
                request = when (requestType) {
                    RequestType.POST -> Request.Builder().url(API_URL).headers(addHeaders(headers))
                        .post(requestBody)
                    RequestType.PUT -> Request.Builder().url(API_URL).headers(addHeaders(headers))
                        .put(requestBody)
                    else -> Request.Builder().url(API_URL).headers(addHeaders(headers))
                        .delete(requestBody)
                }
                    .build().also { builtRequest = it }
            }
        }
        callRequest(builtRequest, callBack)
    }

    /**
     * Collects the device, app and locale data for the handshake and forwards every outcome to
     * networkResponseListener.
     */
    fun callInit(
        scheme: String,
        networkResponseListener:AresNetworkResponseListener
    ) {
        // The time zone is sent as its display name, not its ID. The language file date lets the
        // server judge whether the stored language file is current.
        @SuppressLint("HardwareIds")
        val requestMap = hashMapOf(
            Pair("device_id", utils.readDeviceUDID()),
            Pair("secret", utils.secret()),
            Pair(
                "app_version",
                applicationContext.packageManager.getPackageInfo(
                    applicationContext.packageName,
                    0
                ).versionName
            ),
            Pair("app_platform", "Android"),
            Pair("lang_file_updated_date", utils.getLangFileLastUpdate()),
            Pair("time_zone", TimeZone.getDefault().displayName)
        )
        // The endpoint is "init", so no Authorization header is added even when a token is stored.
        this@NetworkFactory
            .call(
                "init",
                RequestType.POST,
                bodyParams = requestMap,
                callBack = object : AresNetworkResponseListener {
                    override fun OnFail(aresApiCallException: AresApiCallException) {
                        super.OnFail(aresApiCallException)
                        aresApiCallException.code
                        networkResponseListener.OnFail(aresApiCallException)
                    }

                    override fun OnNetworkError() {
                        super.OnNetworkError()
                        networkResponseListener.OnNetworkError()
                    }

                    // Unlike the failure handlers, this one skips the interface default and goes
                    // straight to the caller's listener.
                    override fun OnSuccess(response: Response) {
                        networkResponseListener.OnSuccess(response)
                    }
                })
    }

    /**
     * apiUrl is appended to baseApiURL without a separator, so it must start with a slash, unlike
     * the endpoints passed to call.
     */
    fun callMultiPart(
        apiUrl: String, headers: HashMap<String, String> = hashMapOf(), filePathName: String,
        formDataName: String, fileName: String, mediaType: String,
        callBack: AresNetworkResponseListener?
    ) {
        val url = baseApiURL + apiUrl
        // This adds a "Content-type" header with the value "application/json; charset=utf-8".
        // The multipart body sets its own content type.
        headers["Content-type"] = "application/json; charset=utf-8"
        // The file is read when the body is written during sending, so a missing file turns up as
        // a request failure, not here.
        val file = File(filePathName)
        val requestBody: RequestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart(
                formDataName,
                fileName,
                file.asRequestBody(mediaType.toMediaTypeOrNull())
            )
            .build()
        val request: Request =
            Request.Builder()
                .url(url)
                .headers(addHeaders(headers))
                .post(requestBody)
                .build()
        callRequest(request, callBack)
    }

    /**
     * The request!! throws if a null request is passed. The Firebase wrapper enqueues the call
     * asynchronously, so results arrive on an OkHttp background thread.
     */
    fun callRequest(request: Request?, callBack: AresNetworkResponseListener?) {
        val call = okHttpClient?.newCall(request!!)

        if (call != null) {
            FirebasePerfOkHttpClient.enqueue(call, object : Callback {
                // Transport errors go only to AresBus, always with code 404. The callBack passed
                // in is not notified.
                override fun onFailure(call: Call, e: IOException) {
                    AresBus.publish(
                        AresApiCallException(
                            404,
                            e.localizedMessage ?: "message is null"
                        )
                    )
                }

                // The listener runs first, then the same Response object is published to the bus.
                override fun onResponse(call: Call, response: Response) {
                    handleApiCallResponse(response, callBack)
                    AresBus.publish(response)
                }
            })
        }
    }

    /**
     * Only 200 and 204 count as success. For example, a 302 or a 201 is reported through OnFail
     * with its own code.
     */
    private fun handleApiCallResponse(
        httpResponse: Response, callBack: AresNetworkResponseListener?
    ) {
        if (httpResponse.code == 200 || httpResponse.code == 204) {
            callBack?.OnSuccess(httpResponse)
        } else {
            // Reading the body consumes it. A body containing RETRY_REGISTER turns any failing
            // status, such as a 401, into code 1.
            if (httpResponse.body?.string()?.contains("RETRY_REGISTER") == true) {
                callBack?.OnFail(AresApiCallException(1, httpResponse.message))
            } else {
                callBack?.OnFail(AresApiCallException(httpResponse.code, httpResponse.message))
            }
            // Failing responses are closed here. Successful responses are left open for the
            // listener to read.
            httpResponse.close()
        }
    }

    private fun handleInitResponse(initResponse: String) {
        // Gson throws on malformed JSON, and that exception would surface inside the init success
        // callback.
        this.initResponse = Utils.gson.fromJson(initResponse, InitResponse::class.java)
    }

    internal fun handleOnFail(aresApiCallException: AresApiCallException) {
        AresBus.publish(aresApiCallException)
    }

    internal fun handleNetworkError() {
        AresBus.publish(NoConnectionError())
    }

    /**
     * HashMap keys are unique, so each key yields exactly one header line.
     */
    private fun addHeaders(headers: HashMap<String, String>): Headers {
        val builder = Headers.Builder()

        for ((key, value) in headers) {
            builder.add(key, value)
        }
        return builder.build()
    }

    private fun sendToReferrals(deepLink: DeepLinkResponse) {
        // Both flags are set before the request is sent, so a failed referrals request is not
        // retried by either trigger.
        deeplinkDone = true
        referralsSent = true
        call(
            "referrals",
            RequestType.POST,
            hashMapOf(), hashMapOf(),
            ReferralsRequest(
                deepLink.gpsAdId,
                deepLink.attributions
            ),
            object : AresNetworkResponseListener {
                override fun OnSuccess(response: Response) {
                    super.OnSuccess(response)
                    val responseBody = response.body?.string()
                    // An unparseable or empty body leaves referralsResponse null. The defaults
                    // then apply: channel "DEFAULT" and showRateUs false.
                    val referralsResponse: ReferralsResponse? = try {
                        Gson().fromJson(responseBody, ReferralsResponse::class.java)
                    } catch (ex: Exception) {
                        null
                    }
                    val channel =
                        referralsResponse?.channel ?: "DEFAULT"

                    val showRateUs = referralsResponse?.showNativeRateUsOnLanding ?: false
                    // These cache keys are the ones referralChannel reads. The channel is then
                    // announced on the bus under the same name.
                    getKoin().rootScope.get<CacheManager>()
                        .write(
                            "referrals_channel",
                            channel
                        )
                    getKoin().rootScope.get<CacheManager>()
                        .write("show_rate_us", showRateUs)

                    AresBus.publish(
                        AresModelWrapper(
                            name = "referrals_channel",
                            model = channel
                        )
                    )
                }
            }
        )
    }
}
