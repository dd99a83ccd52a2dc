/*
 * Builds a Retrofit client and runs its calls either on Retrofit's queue or blocking, turning each
 * outcome into a success callback or an AresErrorResponse. The public fetch picks the async or
 * blocking path, and both check connectivity first and clone the call before running it. Every
 * HTTP response they get goes to handleResponse, which branches on status code and, for some
 * codes, on the request path. Error reports go through throwError, which calls the caller's
 * errorFunction and then the navigator. cacheManager supplies the Context and the bearer token,
 * which is read on each request.
 */
package com.teldetro.ares.network

import com.facebook.stetho.okhttp3.StethoInterceptor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.ihsanbal.logging.Level
import com.ihsanbal.logging.LoggingInterceptor
import com.orhanobut.logger.Logger
import com.teldetro.ares.R
import com.teldetro.ares.base.AresApplication
import com.teldetro.ares.base.BaseNavigator
import com.teldetro.ares.helper.CacheManager
import com.teldetro.ares.network.helper.isOnline
import org.json.JSONObject
import org.koin.core.KoinComponent
import org.koin.core.inject
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.internal.platform.Platform
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class AresApiController : KoinComponent {

    /**
     * Error shape handed to errorFunction; Gson also fills it from error bodies, so the field
     * names must match the JSON keys the server sends.
     */
    data class AresErrorResponse(
        val error: String,
        val message: String,
        val httpCode: Int
    )

    /**
     * Handed to successFunction for 204 responses, which have no body, through an unchecked cast
     * to DATAMODEL.
     */
    class EmptyData

    /**
     * Injected lazily by Koin; supplies the Context used for strings and connectivity checks, and
     * the stored token.
     */
    val cacheManager: CacheManager by inject()
    val gson: Gson = Gson()

    fun build(baseUrl: String): Retrofit {

        val headerInterceptor = Interceptor {
            val builder = it.request().newBuilder()
            builder.removeHeader("Content-Type")
            builder.addHeader("Content-Type", "application/json")
            builder.addHeader("Connection", "close")
            // The token is read per request, so a token saved after build() is still sent.
            builder.addHeader("Authorization", "Bearer ${cacheManager.read("userToken", "")}")
            return@Interceptor it.proceed(builder.build())
        }

        val loggingInterceptor =
            LoggingInterceptor.Builder().loggable(true).setLevel(Level.BASIC).log(Platform.INFO)
                .request(javaClass.simpleName).response(javaClass.simpleName).build()

        val okhttpBuilder = OkHttpClient.Builder()

        try {
            // Stetho is added only when the application reports logs as enabled; if the context is
            // not an AresApplication the cast throws, the error is logged and the client is built
            // without Stetho.
            if ((cacheManager.context as AresApplication<*, *>).aresLogs())
                okhttpBuilder.addNetworkInterceptor(StethoInterceptor())
        } catch (e: Exception) {
            Logger.t("ARES_NETWORK").e(e, "Error")
        }

        // The header interceptor is a network interceptor, so it runs for each network request,
        // including redirects; the logging interceptor is an application interceptor and sees the
        // request before these headers are added.
        val okHttpClient = okhttpBuilder.addNetworkInterceptor(headerInterceptor)
            .addInterceptor(loggingInterceptor).connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS)
            .followSslRedirects(true).followRedirects(true).retryOnConnectionFailure(true)
            .build()


        // A lenient Gson lets responses with loosely formed JSON still be parsed.
        return Retrofit.Builder().client(okHttpClient).baseUrl(baseUrl).addConverterFactory(
            GsonConverterFactory.create(
                GsonBuilder().setLenient().create()
            )
        ).build()
    }

    /**
     * Public entry: async true (the default) enqueues the call, false blocks the calling thread
     * until the response arrives.
     */
    fun <DATAMODEL> fetch(
        call: Call<DATAMODEL>,
        successFunction: (DATAMODEL) -> Unit = {},
        errorFunction: (AresErrorResponse) -> Unit = {},
        navigator: BaseNavigator? = null,
        async: Boolean = true
    ) {
        Logger.t("ARES_NETWORK").json(call.request().toString())

        if (async)
            // With four arguments, Kotlin picks the private overload that has no async parameter
            // over this one, so this does not recurse.
            fetch<DATAMODEL>(call, successFunction, errorFunction, navigator)
        else
            get<DATAMODEL>(call, successFunction, errorFunction, navigator)
    }

    private fun <DATAMODEL> fetch(
        call: Call<DATAMODEL>,
        successFunction: (DATAMODEL) -> Unit = {},
        errorFunction: (AresErrorResponse) -> Unit = {},
        navigator: BaseNavigator? = null
    ) {

        // When offline, only the navigator is told; errorFunction is not called on this path.
        if (cacheManager.context.isOnline().not()) {
            val noConnectionError = AresErrorResponse(
                cacheManager.context.getString(R.string.No_Internet_Connection),
                "",
                0
            )
            throwError(null, noConnectionError, navigator)
            return
        }

        // A Retrofit Call runs only once, so a clone is enqueued and the caller's call stays
        // reusable.
        call.clone().enqueue(object : Callback<DATAMODEL> {
            override fun onFailure(call: Call<DATAMODEL>, t: Throwable) {

                // Transport failures such as timeouts carry code 0 and the exception message as
                // error.
                throwError(
                    errorFunction,
                    AresErrorResponse(t.message ?: "", "", 0),
                    navigator
                )
            }

            override fun onResponse(call: Call<DATAMODEL>, response: Response<DATAMODEL>) {
                handleResponse(call, response, errorFunction, successFunction, navigator)
            }
        })
    }


    /**
     * Blocking variant: execute() runs on the current thread, and Android forbids network calls on
     * the main thread.
     */
    private fun <DATAMODEL> get(
        call: Call<DATAMODEL>,
        successFunction: (DATAMODEL) -> Unit = {},
        errorFunction: (AresErrorResponse) -> Unit = {},
        navigator: BaseNavigator? = null
    ) {

        if (cacheManager.context.isOnline().not()) {
            val noConnectionError = AresErrorResponse(
                cacheManager.context.getString(R.string.No_Internet_Connection),
                "",
                0
            )
            throwError(null, noConnectionError, navigator)

            return
        }

        try {
            val safeResponse = call.clone().execute()

            // Guard against a null Response; it is reported with code 0.
            if (safeResponse == null) {
                val nullResponseError = AresErrorResponse("Null response.", "", 0)
                throwError(errorFunction, nullResponseError, navigator)
            } else
                handleResponse(call, safeResponse, errorFunction, successFunction, navigator)
        } catch (e: Exception) {
            // Exceptions reach errorFunction, and the navigator with no message.
            errorFunction(AresErrorResponse(e.message ?: "", "", 0))
            navigator?.unhandledError()
            Logger.t("ARES_NETWORK").e(e, "${javaClass.simpleName} ${e.message}")
        }
    }

    /**
     * Maps a response to exactly one branch by status code; the `when` takes the first match, so
     * 400 hits the 400/500 branch before the 300..400 range.
     */
    private fun <DATAMODEL> handleResponse(
        call: Call<DATAMODEL>,
        safeResponse: Response<DATAMODEL>,
        errorFunction: (AresErrorResponse) -> Unit,
        successFunction: (DATAMODEL) -> Unit,
        navigator: BaseNavigator?
    ) {

        val body = safeResponse.body()
        val errorBody = safeResponse.errorBody()
        // Three cases: error body parsed into AresErrorResponse, parse failure giving null, or no
        // error body at all giving the default description.
        val errorBodyConverted =
            if (errorBody != null)
                try {
                    gson.fromJson(
                        safeResponse.errorBody()?.string(),
                        AresErrorResponse::class.java
                    )
                } catch (e: Exception) {
                    null
                }
            else
                AresErrorResponse(
                    cacheManager.context.getString(R.string.DefaultErrorDescription),
                    "",
                    0
                )

        when (safeResponse.code()) {
            200, 201 -> {
                // A 200 or 201 with a null body is reported as "Body is null" with that status
                // code.
                body?.let { successFunction(body) }
                    ?: throwError(
                        errorFunction,
                        AresErrorResponse("Body is null", "", safeResponse.code()),
                        navigator
                    )
            }

            204 -> {
                successFunction(EmptyData() as DATAMODEL)
            }

            401 -> {
                // On the profile get, login and logout paths a 401 goes to errorFunction only; on
                // any other path it forces logout and errorFunction is not called.
                if (call.request().url.encodedPath.contains("profile/get")) {
                    errorFunction(
                        AresErrorResponse(
                            errorBodyConverted?.message ?: "",
                            "",
                            safeResponse.code()
                        )
                    )

                } else if (call.request().url.encodedPath.contains("profile/login")) {
                    errorFunction(
                        AresErrorResponse(
                            errorBodyConverted?.message ?: "",
                            "",
                            safeResponse.code()
                        )
                    )
                } else if (call.request().url.encodedPath.contains("profile/logout")) {
                    errorFunction(
                        AresErrorResponse(
                            errorBodyConverted?.message ?: "",
                            "",
                            safeResponse.code()
                        )
                    )
                } else
                    navigator?.forceLogout()
            }
            402 -> {
                // A 402 on a path containing "init" still delivers the body as success; elsewhere
                // it forces logout.
                if (call.request().url.encodedPath.contains("init")) {
                    body?.let { successFunction(body) }
                        ?: errorFunction(
                            AresErrorResponse("Body is null", "", safeResponse.code())
                        )
                } else
                    navigator?.forceLogout()
            }

            500,
            400 -> {
                // Only the 400 and 500 branches pass both the parsed error and message fields
                // through.
                throwError(
                    errorFunction,
                    AresErrorResponse(
                        errorBodyConverted?.error ?: "",
                        errorBodyConverted?.message ?: "",
                        safeResponse.code()
                    ),
                    navigator
                )
            }

            in 300..400 -> {
                // Here only 300 to 399 arrive, since 400 was matched earlier.
                throwError(
                    errorFunction,
                    AresErrorResponse(
                        errorBodyConverted?.error ?: "",
                        errorBodyConverted?.message ?: "",
                        safeResponse.code()
                    ),
                    navigator
                )
            }

            else -> {
                // Reached for any code not matched above, such as 403 or 503; on a subscriptions
                // path it is always reported as 404 with empty text.
                if (call.request().url.encodedPath.contains("subscriptions")) {
                    errorFunction(
                        AresErrorResponse("", "", 404)
                    )
                } else {

                    // errorFunction is called here, then throwError gets null for it, so the
                    // navigator is told without errorFunction running twice.
                    errorFunction(
                        AresErrorResponse(
                            errorBodyConverted?.message ?: "",
                            "",
                            safeResponse.code()
                        )
                    )

                    if (errorBodyConverted != null) {
                        // When the body parsed, the navigator gets its error field.
                        throwError(null, errorBodyConverted, navigator)
                        return
                    }

                    // Fallback that reads meta.message from the raw error body.
                    try {
                        safeResponse.errorBody()?.let { errorBodyNotNull ->
                            var errorMessage: String? =
                                JSONObject(errorBodyNotNull.string()).optJSONObject("meta")
                                    ?.optString("message")

                            // With no meta object the message is null, and toString() turns it
                            // into the text "null".
                            errorMessage = errorMessage.toString()

                            throwError(
                                null,
                                AresErrorResponse(errorMessage, "", safeResponse.code()),
                                navigator
                            )

                        }
                    } catch (e: java.lang.Exception) {
                        // If the body is not JSON, the navigator gets the status code as text,
                        // e.g. "503".
                        throwError(
                            null,
                            AresErrorResponse(
                                safeResponse.code().toString(),
                                "",
                                safeResponse.code()
                            ),
                            navigator
                        )
                    }
                }
            }
        }
    }

    /**
     * Calls errorFunction if given, then passes only the error field, not message or code, to the
     * navigator.
     */
    private fun throwError(
        errorFunction: ((AresErrorResponse) -> Unit)?,
        aresErrorResponse: AresErrorResponse,
        navigator: BaseNavigator?
    ) {
        errorFunction?.invoke(aresErrorResponse)
        navigator?.unhandledError(aresErrorResponse.error)
    }

}
