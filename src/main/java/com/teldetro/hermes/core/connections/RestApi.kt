/*
 * Declares the Retrofit service for token registration and task click reporting, and builds one
 * cached implementation of it. getInstance creates the client on first use through
 * newClientInstance, which reads Hermes.environment for the base URL and Hermes.debuggable for
 * logging. Both must be set before the first call, because later changes have no effect once the
 * instance is cached.
 */
package com.teldetro.hermes.core.connections

import com.teldetro.hermes.core.Hermes
import com.teldetro.hermes.core.HermesEnvironment
import com.teldetro.hermes.core.models.RegisterRequest
import com.teldetro.hermes.core.models.RegisterResponse
import com.teldetro.hermes.core.models.SendingInfoResponse
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.PUT
import java.util.concurrent.TimeUnit

internal interface RestApi {

    @PUT("devices/token")
    fun sendToken(@Body request: RegisterRequest): Call<RegisterResponse>

    /**
     * A form-encoded PUT, so taskId and uuid are sent as form fields rather than as a JSON body.
     */
    @FormUrlEncoded
    @PUT("tasks/click")
    fun sendTasks(@Field("taskId") taskId: Int, @Field("uuid") uuid: String): Call<SendingInfoResponse>

    companion object {
        private var instance: RestApi? = null

        fun getInstance(): RestApi {
            if (instance == null) {
                instance = newClientInstance()
            }
            return instance!!
        }
    }
}

/**
 * Both base URLs end in a slash, which Retrofit needs in order to resolve relative paths such as
 * devices/token.
 */
private fun getBaseHermesUrl() = when (Hermes.environment) {
    HermesEnvironment.STAGE -> "https://api-stage.example/api/"
    HermesEnvironment.PRODUCTION -> "https://api.example/api/"
}

internal fun newClientInstance(): RestApi {

    val loggingInterceptor = HttpLoggingInterceptor()
    // Full request and response bodies are logged only when Hermes is debuggable.
    if (Hermes.debuggable.not()) {
        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
    } else {
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
    }

    val client = OkHttpClient.Builder()
            .readTimeout(50, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(50, TimeUnit.SECONDS)
            .addInterceptor(loggingInterceptor)
            .build()

    val retrofit = Retrofit.Builder()
            .baseUrl(getBaseHermesUrl())
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

    return retrofit.create(RestApi::class.java)
}
