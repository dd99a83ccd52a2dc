/*
 * Singleton entry point: init stores the app key and environment, then starts a background
 * coroutine that opens local preferences, reads any saved device id and runs RegisterUseCase with
 * the app key, device language, country code and that id. A success publishes a result event with
 * the returned map and saves the returned device id, while an error publishes an error event. The
 * network objects are built once as object properties, but each repository request creates a new
 * service and repository over the shared Retrofit instance.
 */
package com.teldetro.sams

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.teldetro.sams.base.SamsEnvironment
import com.teldetro.sams.base.mobileCountryCode
import com.teldetro.sams.data.DataState
import com.teldetro.sams.data.RegisterResponse
import com.teldetro.sams.event.SamsEvent
import com.teldetro.sams.event.SamsEventNotifier
import com.teldetro.sams.network.factory.SamsApiResponseCallAdapterFactory
import com.teldetro.sams.network.repository.SamsRepository
import com.teldetro.sams.network.repository.SamsRepositoryImpl
import com.teldetro.sams.network.service.SamsApiService
import com.teldetro.sams.network.usecase.RegisterUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.Locale
import kotlin.coroutines.CoroutineContext

object Sams {
    /**
     * Initialization function. Provide App Key for identification
     * */
    @JvmStatic
    fun init(
        context: Context,
        appKey: String,
        environment: SamsEnvironment
    ) {
        this.appKey = appKey
        this.environment = environment

        // The launch returns at once, so init completes before registration does; this scope has
        // no job of its own, and nothing here can cancel or await the work.
        object : CoroutineScope {
            override val coroutineContext: CoroutineContext = Dispatchers.IO
        }.launch {
            setUp(context)
        }
    }

    /**
     * Assigned only inside setUp on a background thread, so reading it before that coroutine has
     * run throws.
     */
    lateinit var pref: SharedPreferences
    private lateinit var appKey: String
    private var environment: SamsEnvironment? = null

    private suspend fun setUp(context: Context) {
        pref = context.getSharedPreferences("local_sams", Context.MODE_PRIVATE)
        // Null on the first run; later runs send the id saved after a successful registration.
        val dvId = pref.getString("dv_id", null)

        RegisterUseCase(
            provideNetworkRepository(),
            providesIoDispatcher()
        ).invoke(
            RegisterUseCase.Params(
                appKey,
                mobileLanguageCode(),
                context.mobileCountryCode(),
                dvId
            )
        ).collect {
            when (it) {
                is DataState.Success -> {
                    // The cm map is copied into a new HashMap before it is published.
                    SamsEventNotifier.publish(SamsEvent.SamsResult(HashMap(it.data.data.cm)))
                    // apply writes to disk asynchronously, and the id is stored only on success.
                    pref.edit().putString("dv_id", it.data.data.dv.id).apply()
                }
                is DataState.Error -> {
                    SamsEventNotifier.publish(SamsEvent.SamsError(it.message))
                }
            }
        }
    }

    fun providesDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default

    fun providesIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

    private fun provideNetworkRepository(): SamsRepository =
        SamsRepositoryImpl(providesNetworkApiService())

    private fun providesNetworkApiService(): SamsApiService = retrofit.create(
        SamsApiService::class.java
    )

    private val moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()

    private val loggingInterceptor: Interceptor =
        HttpLoggingInterceptor { message ->
            if (Log.isLoggable("SAMS NETWORK", Log.DEBUG)) {
                Log.d("SAMS NETWORK", message)
            }
        }.setLevel(HttpLoggingInterceptor.Level.BODY)

    private val okHttp = OkHttpClient.Builder().apply {
        addInterceptor(loggingInterceptor)
    }.build()

    private val retrofit = Retrofit.Builder()
        .baseUrl("https://api.sdk-service.example/")
        .client(okHttp)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .addCallAdapterFactory(SamsApiResponseCallAdapterFactory())
        .build()

    private fun mobileLanguageCode() = Locale.getDefault().language

    /**
     * Runs after the property initializers above, in declaration order, so retrofit is already
     * built here; the returned values are discarded.
     */
    init {
        provideNetworkRepository()
        providesIoDispatcher()
        providesDefaultDispatcher()
    }
}
