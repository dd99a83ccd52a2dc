/*
 * Builds the Retrofit client for the subscription service and turns it into a ZotloService.
 * provideRetrofit picks the base address from the test flag, puts the API key on each request,
 * logs traffic only in test mode, and parses JSON with Gson.
 */
package manager.zotlo.di

import manager.zotlo.service.ZotloService
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object NetworkModule {
    var BASE_URL = "https://subscription.service.example/"

    fun provideRetrofit(apiKey: String, isTest: Boolean): Retrofit {
        if (isTest) {
            // This reassigns the object-wide field, so the test address stays for later calls.
            BASE_URL = "http://203.0.113.10:10080/"
        }

        val interceptor = HttpLoggingInterceptor().apply {
            level = if (isTest) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
            // Keep the API key out of the logged request headers
            redactHeader("API-Key")
        }

        // Interceptors run in the order they are added, so the logger sees the request after the
        // key header is set.
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val original = chain.request()
                // header() replaces any existing API-Key value; the method and body are copied
                // unchanged.
                val request = original.newBuilder()
                    .header("API-Key", apiKey)
                    .method(original.method, original.body)
                    .build()
                chain.proceed(request)
            }
            .addInterceptor(interceptor)
            .build()

        return Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    fun provideService(apiKey: String, isTest: Boolean): ZotloService {
        return provideRetrofit(apiKey, isTest).create(ZotloService::class.java)
    }
}
