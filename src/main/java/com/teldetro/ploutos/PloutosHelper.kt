/*
 * Sends device registration and subscription-receipt verification requests to a backend through
 * the shared Retrofit service from PloutosRetrofitFactory, and reports each outcome through
 * caller-supplied callbacks. Both entry points fill a request model from their arguments, write
 * the API key onto the factory's shared apiKey property, then enqueue the call so the result
 * arrives asynchronously. Registration builds and sends on the caller's thread, while verification
 * does this inside a coroutine on the main dispatcher.
 */
package com.teldetro.ploutos

import android.util.Log
import com.google.gson.Gson
import com.teldetro.ploutos.connection.PloutosRetrofitFactory
import com.teldetro.ploutos.model.ErrorResponse
import com.teldetro.ploutos.model.PloutosPlatform
import com.teldetro.ploutos.model.PurchaseItem
import com.teldetro.ploutos.model.PurchaseResponse
import com.teldetro.ploutos.model.RegisterItem
import com.teldetro.ploutos.model.RegisterResponse
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import manager.purchasekit.PurchaseKit
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

public object PloutosHelper {
    /**
     * Lives as long as the singleton; each verifyReceipt call launches its work here, so the model
     * is built on the main thread.
     */
    private val mainScope = MainScope()

    /**
     * @param successFunc a callback that will be called on successful register
     * @param errorFunc a callback that will be called with an error code or message on failure
     */
    fun registerPloutosWith(
        countryCode: String,
        advertiseId: String? = null,
        adjustId: String? = null,
        advertiseAttribution: Map<String, String>? = null,
        attributionTrackerIds: Map<String, String>? = null,
        appVersion: String,
        apiKey: String,
        languageCode: String,
        deviceId: String,
        platform: PloutosPlatform = PloutosPlatform.ANDROID,
        successFunc: (() -> Unit),
        errorFunc: ((String) -> Unit)
    ) {
        val item = RegisterItem()
        item.uuid = deviceId
        item.platform = platform.value
        // Blank strings are sent as null, so "  " becomes null while "abc" is kept.
        item.advertiseId = advertiseId?.let { if(it.isBlank()){null} else {it} }
        item.adjustId = adjustId?.let { if(it.isBlank()){null} else {it} }
        item.advertiseAttributions = advertiseAttribution
        item.attributionTrackerIds = attributionTrackerIds
        item.appVersion = appVersion
        item.apiKey = apiKey
        item.countryCode = countryCode
        item.languageCode = languageCode

        Log.e("javaClass","Ploutos Helper Register : $item")
        PloutosRetrofitFactory.apiKey = apiKey

        // This check runs after the key is written and the item is logged; an empty deviceId
        // reports "11600" and skips the network call.
        if (item.uuid.isNullOrEmpty()) {
            errorFunc("11600")
            return
        }

        PloutosRetrofitFactory.sslService.sendSubscriptionRegister(item).enqueue(object : Callback<RegisterResponse> {
            override fun onResponse(call: Call<RegisterResponse>, response: Response<RegisterResponse>) {
                // Only 200 and 204 reach successFunc; any other status, such as 400, calls neither
                // callback.
                if (response.code() == 204 || response.code() == 200) {
                    successFunc()
                }
            }

            override fun onFailure(call: Call<RegisterResponse>, t: Throwable) {
                // A throwable without a message is reported as the text "null".
                errorFunc(t.message.toString())
            }
        })
    }

    fun verifyReceipt(
        appVersion: String,
        kairosPageId: Int? = null,
        kairosApplicationId: Int? = null,
        deviceId: String,
        provider: String? = null,
        purchaseData: String? = null,
        apiKey: String,
        platform: PloutosPlatform? = PloutosPlatform.ANDROID,
        successFunc: ((PurchaseResponse) -> Unit),
        errorFunc: ((ErrorResponse) -> Unit)
    ){

        mainScope.launch {

            val item = PurchaseItem().apply {
                purchaseProvider = provider
                // Only the provider "zotlo" keeps the caller's purchaseData; any other value,
                // including null, sends PurchaseKit's encoded active subscriptions instead.
                this.purchaseData = if (provider == "zotlo"){
                    purchaseData
                }else {
                    PurchaseKit.fetchActiveSubscriptionsEncoded()
                }
                uuid = deviceId
                this.appVersion = appVersion
                kairosTestPageId = kairosPageId
                // Null or 0 leaves the model's own kairosApplicationId untouched.
                if (kairosApplicationId != null && kairosApplicationId != 0) {
                    this.kairosApplicationId = kairosApplicationId
                }
            }

            Log.e(javaClass.name,"Ploutos Helper Verify $item")

            PloutosRetrofitFactory.apiKey = apiKey

            PloutosRetrofitFactory.sslService.sendSubscriptionPurchase(item).enqueue(object : Callback<PurchaseResponse> {
                override fun onFailure(call: Call<PurchaseResponse>, t: Throwable) {
                    errorFunc(ErrorResponse("",t.localizedMessage))
                }

                override fun onResponse(call: Call<PurchaseResponse>, response: Response<PurchaseResponse>) {
                    val t = response.body()

                    // A 200 still fails unless the body exists and success is exactly true,
                    // reported as "empty response".
                    if (response.code() == 200) {
                        if (t != null && t.success == true) {
                            successFunc(t)
                        } else {
                            errorFunc(ErrorResponse("","empty response"))
                        }
                    } else if (t != null) {
                        errorFunc(ErrorResponse(t.errorCode.toString(),t.errorMessage.toString()))
                    } else {
                        // Error bodies are parsed with the PurchaseResponse shape; if the body is
                        // missing, the parse yields null and both fields become "null".
                        val errorResponse = Gson().fromJson(response.errorBody()?.string(),
                            PurchaseResponse::class.java)
                        errorFunc(ErrorResponse(errorResponse?.errorCode.toString(),errorResponse?.errorMessage.toString()))
                    }
                }
            })
        }
    }
}
