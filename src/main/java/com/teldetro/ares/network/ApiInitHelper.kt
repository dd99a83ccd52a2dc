/*
 * Registers this device with the backend or starts its session. On construction it stores the
 * given device id, then calls the register endpoint when utils reports a first run and the init
 * endpoint otherwise. A successful register goes straight on to init and clears the first-run
 * flag, so every registration is followed by an init. An init answered with 200 or 204 is parsed,
 * kept on networkFactory, saved through utils and handed to onInitResponseListener. Failures are
 * logged as analytics events and passed to the caller's listener, while unparsable or non-200/204
 * init answers are published on AresBus.
 */
package com.teldetro.ares.network

import android.content.Context
import com.teldetro.ares.helper.CacheManager
import com.teldetro.ares.helper.mobileCountryCode
import com.teldetro.aresbus.AresBus
import com.teldetro.logger.LoggerAres
import com.teldetro.logger.model.AresFirebaseEvents
import java.util.TimeZone
import okhttp3.Response
import org.koin.core.KoinComponent
import org.koin.core.inject

class ApiInitHelper(
    val context: Context,
    private val networkFactory: NetworkFactory,
    deviceId: String? = null,
    private val callback: AresNetworkResponseListener,
    val serviceSecurityCode: String?,
    onInitResponse: ((String) -> Unit)? = null
) : KoinComponent {

    companion object {
        /**
         * Upper limit for retryCount: the number of re-registrations a RETRY_REGISTER init failure
         * may start in one instance.
         */
        private const val MAX_RETRY_COUNT = 2
        /**
         * AresApiCallException code from init that triggers a new register call.
         */
        private const val RETRY_REGISTER_ERROR_CODE = 1
    }

    /**
     * Koin resolves these lazily, on first access, which happens in the init block below.
     */
    val utils: Utils by inject()
    val logger: LoggerAres by inject()
    private val cacheManager: CacheManager by inject()

    private var retryCount = 0
    /**
     * Mutable, so it can be set or replaced after construction. It is read only after a successful
     * parse, and a null listener skips the hand-off.
     */
    var onInitResponseListener: ((String) -> Unit)? = onInitResponse

    /**
     * This block comes after the property declarations, so retryCount and the listener already
     * hold their values when the first request starts.
     */
    init {
        // Both requests read device_id back from utils rather than from this argument, so it must
        // be stored first.
        utils.storeDeviceUDID(deviceId)
        if (utils.readIsFirst())
            registerApp(callback)
        else
            initApp(callback)
    }

    private fun registerApp(callback: AresNetworkResponseListener) {

        val deviceId = utils.readDeviceUDID()

        // A null serviceSecurityCode is replaced by fixed text. country_code comes from the
        // context helper, separately from the optional mobile codes below.
        val parameters = hashMapOf<String?, Any?>(
            "service_security_code" to (serviceSecurityCode ?: "YOUR_SERVICE_SECURITY_CODE"),
            "device_id" to deviceId,
            "secret" to utils.secret(),
            "country_code" to mobileCountryCode(context.applicationContext),
            "language_code" to cacheManager.language,
            "time_zone" to TimeZone.getDefault().id,
            "app_platform" to "Android"
        )

        // An empty string becomes null and the key is left out, so "" never reaches the body.
        utils.mobileCountryCode().ifEmpty { null }?.let { parameters["mobile_country_code"] = it }
        utils.mobileNetworkCode().ifEmpty { null }?.let { parameters["mobile_network_code"] = it }

        networkFactory.call(
            "register",
            NetworkFactory.RequestType.POST,
            bodyParams = parameters,
            callBack = object : AresNetworkResponseListener {
                // The first-run flag stays true here, so the next instance tries to register
                // again.
                override fun OnFail(aresApiCallException: AresApiCallException) {
                    super.OnFail(aresApiCallException)
                    logger.sendAresEventToFirebaseAnalytics(context, AresFirebaseEvents.registerFailure("10001"))
                    callback.OnFail(aresApiCallException)
                }

                override fun OnNetworkError() {
                    logger.sendAresEventToFirebaseAnalytics(context, AresFirebaseEvents.registerFailure("10000"))
                    callback.OnNetworkError()
                }

                // Init reuses the caller's listener. Clearing the flag makes later instances go
                // straight to init.
                override fun OnSuccess(response: Response) {
                    initApp(callback)
                    utils.storeIsFirst(false)
                    logger.sendAresEventToFirebaseAnalytics(context, AresFirebaseEvents.registerSuccess)
                }
            }
        )
    }

    private fun initApp(callback: AresNetworkResponseListener) {

        val deviceId = utils.readDeviceUDID()

        val parameters = hashMapOf<String?, Any?>(
            "device_id" to deviceId,
            "secret" to utils.secret(),
            "app_version" to context.packageManager.getPackageInfo(context.packageName, 0).versionName,
            "app_platform" to "Android",
            "lang_file_updated_date" to utils.getLangFileLastUpdate(),
            "time_zone" to TimeZone.getDefault().id
        )

        networkFactory.call(
            "init",
            NetworkFactory.RequestType.POST,
            bodyParams = parameters,
            callBack = object : AresNetworkResponseListener {
                override fun OnFail(aresApiCallException: AresApiCallException) {
                    super.OnFail(aresApiCallException)

                    // retryCount only ever grows, so a RETRY_REGISTER answer re-registers at most
                    // two times per instance. A re-register that succeeds runs init again.
                    if (aresApiCallException.code == RETRY_REGISTER_ERROR_CODE && retryCount < MAX_RETRY_COUNT) {
                        retryCount++
                        registerApp(callback)
                    }

                    // This runs even when a re-registration was just started, so the caller still
                    // gets this failure.
                    logger.sendAresEventToFirebaseAnalytics(context, AresFirebaseEvents.initFailure("10001"))
                    callback.OnFail(aresApiCallException)
                }

                override fun OnNetworkError() {
                    super.OnNetworkError()
                    callback.OnNetworkError()
                    logger.sendAresEventToFirebaseAnalytics(context, AresFirebaseEvents.initFailure("10000"))
                }

                override fun OnSuccess(response: Response) {
                    // Other status codes that reach OnSuccess take the else branch. An empty body
                    // makes Gson return null, so the field reads throw and land in the catch.
                    if (response.code == 200 || response.code == 204) {
                        try {
                            // The body can be read only once, so this one string serves parsing,
                            // storage and the listener.
                            val responseString = response.body?.string()
                            val initResponse = Utils.gson.fromJson(responseString, InitResponse::class.java)
                            networkFactory.initResponse = initResponse
                            utils.storeInitResponseAsString(responseString)
                            utils.storeIsPremium(initResponse.data.is_premium)
                            utils.storeUserToken(initResponse.meta.api_token)
                            utils.storeLangFileLastUpdate(initResponse.meta.lang_file_updated_date)
                            // Nested so that a failure to store ad placements is only logged and
                            // the listener is still called.
                            try {
                                utils.storeAdPlacements(initResponse.meta.ad_placements)
                            } catch (e: Exception) {
                                logger.d("network", "there is no ad placement")
                            }
                            onInitResponseListener?.invoke(responseString!!)
                        } catch (e: Exception) {
                            // Values stored before the exception remain. The listener is not
                            // called, and the HTTP code is published with the message.
                            AresBus.publish(
                                AresApiCallException(
                                    response.code,
                                    "Parse edilemedi"
                                )
                            )
                        }
                    } else {
                        // The HTTP status is the failure reason, for example 500 becomes
                        // initFailure("500").
                        logger.sendAresEventToFirebaseAnalytics(
                            context,
                            AresFirebaseEvents.initFailure(response.code.toString())
                        )
                        AresBus.publish(AresApiCallException(response.code, response.message))
                    }
                }
            })
    }
}
