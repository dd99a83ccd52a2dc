/*
 * Turns the gift and rate-us backend calls into suspending functions by wrapping NetworkFactory
 * callbacks in cancellable coroutines. It also keeps two local flags in CacheManager that decide
 * whether the rate-us prompt is shown. Each network method resumes its continuation from all three
 * callbacks: success, failure and network error. A failed call therefore comes back as false, null
 * or Unit instead of an error. The gift calls send the cached referrals channel, which falls back
 * to "DEFAULT". isRateUsShown writes the flags that shouldShowRateUs reads.
 */
package com.teldetro.ares.landing.rate

import com.google.gson.Gson
import com.teldetro.ares.data.model.BackendSubscriptionResult
import com.teldetro.ares.helper.CacheManager
import com.teldetro.ares.landing.rate.model.DeclineGiftPaymentRequest
import com.teldetro.ares.landing.rate.model.DeclineGiftPaymentResponse
import com.teldetro.ares.landing.rate.model.FeedBackRequest
import com.teldetro.ares.landing.rate.model.SaveRateRequest
import com.teldetro.ares.network.AresApiCallException
import com.teldetro.ares.network.AresNetworkResponseListener
import com.teldetro.ares.network.NetworkFactory
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Response
import kotlin.coroutines.resume

class GiftRateUsRepository(
    private val networkFactory: NetworkFactory,
    private val cacheManager: CacheManager
) {
    /**
     * Returns true only when the backend answers with a body that parses with success set to true.
     * An empty body, a parse failure, OnFail and OnNetworkError all give false, so the gift prompt
     * stays hidden by default.
     */
    suspend fun shouldShowGiftRateUs(): Boolean = suspendCancellableCoroutine { continuation ->
        val deeplink = cacheManager.read("referrals_channel", "DEFAULT")

        networkFactory.call(endpoint = "devices/declinegiftpayment", requestType = NetworkFactory.RequestType.POST,
            bodyParams = DeclineGiftPaymentRequest(deeplink),
            callBack = object : AresNetworkResponseListener {
                override fun OnSuccess(response: Response) {
                    // An OkHttp body can be read only once, so the string is captured here and
                    // reused for parsing.
                    val bodyStr = response.body?.string()
                    if (bodyStr == null) {
                        continuation.resume(false)
                        return
                    }
                    // Any exception from Gson, such as malformed JSON, becomes null here, so the
                    // result is false and the coroutine does not fail.
                    val parsed = try {
                        Gson().fromJson(
                            bodyStr,
                            DeclineGiftPaymentResponse::class.java
                        )
                    } catch (e: Exception) {
                        null
                    }
                    continuation.resume(parsed?.success == true)
                }

                override fun OnFail(aresApiCallException: AresApiCallException) {
                    continuation.resume(false)
                }

                override fun OnNetworkError() {
                    continuation.resume(false)
                }

            })
    }

    /**
     * Returns true only when show_rate_us is true and rate_us_shown is false. When both keys are
     * unset, both read as false, so the result is false.
     */
    fun shouldShowRateUs(): Boolean {
        val showRateUs = cacheManager.read("show_rate_us", false)
        return showRateUs && !cacheManager.read("rate_us_shown", false)
    }

    /**
     * The caller waits until the request finishes but gets no outcome, because all three callbacks
     * resume with Unit.
     */
    suspend fun saveRate(rating: Int) = suspendCancellableCoroutine { continuation ->
        networkFactory.call("devices/saverate", NetworkFactory.RequestType.PUT, bodyParams = SaveRateRequest(rating),
            callBack = object : AresNetworkResponseListener {
                override fun OnSuccess(response: Response) {
                    continuation.resume(Unit)
                }

                override fun OnFail(aresApiCallException: AresApiCallException) {
                    continuation.resume(Unit)
                }

                override fun OnNetworkError() {
                    continuation.resume(Unit)
                }

            })
    }

    /**
     * Returns null for an empty body, a parse failure, OnFail or OnNetworkError. Otherwise it
     * returns the parsed result with a non-null success value.
     */
    suspend fun makePremium(): BackendSubscriptionResult? = suspendCancellableCoroutine { continuation ->
        networkFactory.call(endpoint = "devices/makepremium", requestType = NetworkFactory.RequestType.GET,
            queryParams = hashMapOf("deepling" to cacheManager.read("referrals_channel", "DEFAULT")),
            bodyParams = HashMap<String, Any>(),
            callBack = object : AresNetworkResponseListener {
                override fun OnSuccess(response: Response) {
                    val bodyStr = response.body?.string()
                    if (bodyStr == null) {
                        continuation.resume(null)
                        return
                    }
                    // A missing success flag is treated as false
                    val response = try {
                        Gson().fromJson(bodyStr, BackendSubscriptionResult::class.java)
                            ?.run {
                                // copy keeps every other field and replaces only success, so a
                                // null from Gson becomes false and true stays true.
                                copy(success = success == true)
                            }
                    } catch (e: Exception) {
                        null
                    }
                    continuation.resume(response)
                }

                override fun OnFail(aresApiCallException: AresApiCallException) {
                    continuation.resume(null)
                }

                override fun OnNetworkError() {
                    continuation.resume(null)
                }
            })
    }

    /**
     * No requestType is passed, so NetworkFactory's default method is used. As with saveRate, the
     * outcome is discarded.
     */
    suspend fun feedback(comment: String, rating: Int) = suspendCancellableCoroutine { continuation ->
        networkFactory.call(endpoint = "devices/rate/feedback", bodyParams = FeedBackRequest(comment, rating),
            callBack = object : AresNetworkResponseListener {
                override fun OnSuccess(response: Response) {
                    continuation.resume(Unit)
                }

                override fun OnFail(aresApiCallException: AresApiCallException) {
                    continuation.resume(Unit)
                }

                override fun OnNetworkError() {
                    continuation.resume(Unit)
                }

            })
    }

    /**
     * Sends the cached referrals channel with the hide request. Every outcome resumes with Unit,
     * so a failed hide is not seen by the caller.
     */
    suspend fun hidePremiumGift() = suspendCancellableCoroutine { continuation ->
        networkFactory.call(endpoint = "devices/hidepremiumgift", requestType = NetworkFactory.RequestType.GET,
            queryParams = hashMapOf("deeplink" to cacheManager.read("referrals_channel", "DEFAULT")),
            bodyParams = HashMap<String, Any>(),
            callBack = object : AresNetworkResponseListener {
                override fun OnSuccess(response: Response) {
                    continuation.resume(Unit)
                }

                override fun OnFail(aresApiCallException: AresApiCallException) {
                    continuation.resume(Unit)
                }

                override fun OnNetworkError() {
                    continuation.resume(Unit)
                }

            })
    }

    /**
     * The two flags are always written as opposites. After isRateUsShown(true), shouldShowRateUs
     * returns false; after isRateUsShown(false), it returns true again.
     */
    fun isRateUsShown(status: Boolean) {
        cacheManager.write("show_rate_us", !status)
        cacheManager.write("rate_us_shown", status)
    }
}
