package com.teldetro.desk360.helper

import android.os.Handler
import android.os.Looper
import com.teldetro.desk360.model.Desk360CacheConfig
import com.teldetro.desk360.modelv2.Desk360ConfigResponse
import com.teldetro.desk360.remote.Desk360Service
import okhttp3.OkHttpClient
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Desk360's entry: the app's settings, the service built from them and the loaded configuration. */
object Desk360SDK {
    @JvmField
    var config: Desk360ConfigResponse? = null

    var cacheConfig: Desk360CacheConfig? = null
        private set

    lateinit var service: Desk360Service
        private set

    @JvmStatic
    fun getConfig(): Desk360ConfigResponse? = config

    /** Keeps the app's settings and builds the service; every call names the app and the device. */
    fun init(cacheConfig: Desk360CacheConfig) {
        this.cacheConfig = cacheConfig
        // The headers are read from cacheConfig on every request; a null field is sent as an empty
        // value.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(
                chain.request().newBuilder()
                    .header("X-App-Key", cacheConfig.appKey.orEmpty())
                    .header("X-App-Version", cacheConfig.appVersion.orEmpty())
                    .header("X-Device-Token", cacheConfig.deviceToken.orEmpty())
                    .build()
            )
        }.build()
        // Answers are handed to the main thread, where the screens read them.
        val main = Handler(Looper.getMainLooper())
        // A null baseURL throws here; Retrofit also rejects a base URL whose path does not end in
        // "/".
        service = Retrofit.Builder().baseUrl(cacheConfig.baseURL!!).client(client).callbackExecutor { main.post(it) }
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(Desk360Service::class.java)
    }

    /** The Desk360 ticket id in a push's "hermes" JSON, or null when it names none. */
    @JvmStatic
    fun getTicketId(hermes: String?): String? {
        if (hermes.isNullOrEmpty()) return null
        // Null, empty or malformed JSON, or a missing or empty ticket_id, all give null.
        return try {
            JSONObject(hermes).optString("ticket_id").takeIf { it.isNotEmpty() }
        } catch (e: Exception) {
            null
        }
    }
}
