/*
 * Extension helpers for the network layer. enqueue wraps NetworkFactory.call with a listener that
 * reads the response body on an IO coroutine, turns it into T, and hands the result or the failure
 * to cb on the main thread. autoFixBaseUrl builds an endpoint path from a base URL. isOnline
 * checks the active connection. getSecret returns a cached random string, creating and storing it
 * the first time.
 */
package com.teldetro.ares.network.helper

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.orhanobut.logger.Logger
import com.teldetro.ares.helper.CacheManager
import com.teldetro.ares.helper.Utils
import com.teldetro.ares.network.AresApiCallException
import com.teldetro.ares.network.AresNetworkResponseListener
import com.teldetro.ares.network.NetworkFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Response
import java.io.IOException
import java.security.SecureRandom
import java.util.HashMap

inline fun <reified T> NetworkFactory.enqueue(
    endpoint: String,
    headers: HashMap<String, String> = hashMapOf(),
    queryParams: HashMap<String, String> = hashMapOf(),
    bodyParams: HashMap<String, String> = hashMapOf(),
    requestType: NetworkFactory.RequestType = NetworkFactory.RequestType.POST,
    crossinline cb: (output: T?, aresApiCallException: AresApiCallException?) -> Unit
) {
    call(
        endpoint,
        requestType,
        headers,
        queryParams,
        bodyParams,
        object : AresNetworkResponseListener {
            override fun OnSuccess(response: Response) {
                GlobalScope.launch(Dispatchers.IO) {
                    // When the body is null, nothing in this block runs, so cb is not called.
                    response.body?.let {
                        val data = try {
                            it.string()
                        } catch (e: IOException) {
                            // A failed body read goes to OnNetworkError, which only logs, and cb
                            // is not called.
                            OnNetworkError()
                            return@launch
                        }
                        // T is reified, so this check works at runtime: when T is String or a
                        // supertype of it, the raw text is passed through unparsed.
                        val output: T? = if (data is T) {
                            data
                        } else {
                            try {
                                Utils.gson.fromJson<T>(
                                    data, T::class.java
                                )
                            } catch (e: Exception) {
                                // A Gson parse failure reaches cb as a null output with a null
                                // exception.
                                null
                            }
                        }
                        withContext(Dispatchers.Main) {
                            cb(output, null)
                        }
                    }

                }
            }

            override fun OnFail(aresApiCallException: AresApiCallException) {
                super.OnFail(aresApiCallException)
                // launch returns at once, so the log line below may run before cb does.
                CoroutineScope(Dispatchers.Main).launch {
                    cb(null, aresApiCallException)
                }
                Logger.t("ARES_NETWORK").e(aresApiCallException.message)
            }

            override fun OnNetworkError() {
                Logger.t("ARES_NETWORK").e("NETWORK ERROR")
            }
        }
    )
}

fun String.autoFixBaseUrl(endpoint: String, withBaseUrl: Boolean = false): String {
    var newEndpoint = endpoint
    if (!this.contains("api")) {
        newEndpoint = "api/$endpoint"
    }

    if (this.last().toString() != "/") {
        newEndpoint = "/$newEndpoint"
    }
    return if (withBaseUrl) {
        this + newEndpoint
    } else {
        newEndpoint
    }
}


fun Context.isOnline(): Boolean {
    val cm = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
    // False when there is no active network.
    return activeNetwork?.isConnected == true
}

fun getSecret(cacheManager: CacheManager): String {
    val secret = cacheManager.read("secret", "")
    // The empty default marks that no secret has been stored yet.
    if (secret.isEmpty()) {
        val AB = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"
        val rnd = SecureRandom()
        val sb = StringBuilder(12)
        // Draws 12 characters uniformly from the 62-character alphabet, then caches them so later
        // calls return the same value.
        for (i in 0 until 12) sb.append(AB[rnd.nextInt(AB.length)])
        cacheManager.write("secret", sb.toString())
        return sb.toString()
    }
    return secret
}
