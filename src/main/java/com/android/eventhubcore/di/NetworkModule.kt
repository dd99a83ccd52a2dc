/*
 * Builds a Retrofit client whose OkHttp chain first stamps each request with the shared apiKey,
 * fixed JSON headers and the environment, then logs it. Requests that fail the body-size check
 * never reach the network or the logger. provideService turns this client into an
 * EventHubApiService.
 */
package com.android.eventhubcore.di

import com.android.eventhubcore.data.EventHubEnvironment
import com.android.eventhubcore.manager.EventHubCoreManager.MAX_BODY_LENGTH_ERROR_CODE
import com.android.eventhubcore.manager.EventHubCoreManager.MAX_BODY_LENGTH_KB
import com.android.eventhubcore.network.EventHubApiService
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object NetworkModule {
    private var eventHubApiService: EventHubApiService? = null
    /**
     * Read inside the interceptor on every request, so it must be set before sending, and a later
     * change applies to the next request of any client already built.
     */
    var apiKey:String = ""

    private const val BASE_URL = "https://event-hub.example/"


    /**
     * Full bodies are logged only for SANDBOX; every other environment logs nothing.
     */
    fun provideNetwork(environment: EventHubEnvironment): Retrofit {
        val logging = HttpLoggingInterceptor()
        if (environment == EventHubEnvironment.SANDBOX) {
            logging.level = HttpLoggingInterceptor.Level.BODY
        } else {
            logging.level = HttpLoggingInterceptor.Level.NONE
        }


        // The header interceptor runs before logging, so logged requests show the added headers,
        // and a locally built reply returns before logging runs.
        val httpClient = OkHttpClient.Builder()
            .addInterceptor(object : Interceptor{
                override fun intercept(chain: Interceptor.Chain): Response {
                    val original = chain.request()

                    // header() replaces any same-named value the caller set; the method and body
                    // are copied unchanged from the original.
                    val request = original.newBuilder()
                        .header("api-key", apiKey)
                        .header("accept", "application/json")
                        .header("Content-Type", "application/json")
                        .header("connection", "keep-alive")
                        .header("environment", environment.toString())
                        .method(original.method, original.body)
                        .build()

                    // Measured on the original body: null means there is no body, and -1 means the
                    // length is not known in advance.
                    val contentLength = original.body?.contentLength()

                    // Requests without a body, of unknown length or above 256 KB are answered locally
                    return if (contentLength == null || contentLength == -1L || contentLength / 1024.0f > MAX_BODY_LENGTH_KB) {
                        // The synthetic reply carries MAX_BODY_LENGTH_ERROR_CODE, so callers can
                        // tell it apart from a real server status, and it is tied to the incoming
                        // request.
                        val response = Response.Builder()
                            .code(MAX_BODY_LENGTH_ERROR_CODE)
                            .protocol(Protocol.HTTP_2)
                            .body("ResponseBody.Companion.".toResponseBody("application/json".toMediaTypeOrNull()))
                            .message("Body length error")
                            .request(chain.request())
                            .build()
                        response
                    } else {
                        val response = chain.proceed(request)

                        response
                    }

                }
            })
            .addInterceptor(logging)
            .build()


        return Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient)
            .build()
    }

    /**
     * Builds a new Retrofit and OkHttpClient on each call; nothing is cached here.
     */
    fun provideService(environment: EventHubEnvironment) : EventHubApiService{
                return provideNetwork(environment).create(
                    EventHubApiService::class.java)
    }


}
