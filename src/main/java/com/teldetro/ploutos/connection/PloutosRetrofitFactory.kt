/*
 * Builds the HTTP client, Retrofit instance and sslService once, when this object is first
 * accessed. Each request gets the API-Key header from apiKey, then passes a logging interceptor,
 * and bodies are converted with Gson.
 */
package com.teldetro.ploutos.connection

import com.teldetro.ploutos.helper.PloutosServerManager
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object PloutosRetrofitFactory {

    private val baseUrl = "https://subscription.aresframework.com/"
    /**
     * Must be set before the first request. The interceptor reads it on every call and throws
     * NullPointerException if it is null.
     */
    var apiKey: String? = null
    lateinit var sslService: SslService

    init {
        val client = OkHttpClient.Builder().
            addInterceptor { chain ->
            val request = chain.request()
            // Copies the method and body unchanged and only adds the header.
            val newRequest = request.newBuilder().header("API-Key", apiKey!!).method(request.method, request.body).build()
            chain.proceed(newRequest)
        }.
            addInterceptor(
                HttpLoggingInterceptor()
                .apply {
                    // BODY logs full request and response bodies, so purchase data appears in
                    // logs only in a debuggable setup.
                    level = if (PloutosServerManager.isDebuggable) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
                    // keep the API key out of the logged headers
                    redactHeader("API-Key")
                }).
            build()

        val retrofit: Retrofit = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .baseUrl(baseUrl)
            .build()
        sslService = retrofit.create(SslService::class.java)
    }

}
