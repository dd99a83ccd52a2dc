/*
 * Builds the Retrofit client behind HeraService. A first interceptor stamps every request with the
 * app key and an Accept header and turns any thrown failure into a synthetic response. A second
 * interceptor logs traffic only in test mode, and the resulting OkHttp client backs a Retrofit
 * instance with a Gson converter.
 */
package hera.di

import hera.data.remote.HeraService

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.internal.http2.ConnectionShutdownException
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

object NetworkModule {

    private fun provideRetrofit(apiKey: String, isTest: Boolean): Retrofit {
        // Interceptors added with addInterceptor run in insertion order, so this one wraps the
        // logging interceptor: the logger sees the added headers, and failures raised below it are
        // caught here.
        val clientBuilder = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val original = chain.request()
                val request = original.newBuilder()
                    .header("appkey", apiKey)
                    .header("Accept", "application/json")
                    .method(original.method, original.body)
                    .build()
                val response: Response

                try {
                    response = chain.proceed(request)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    // Each failure type gets a readable message. For example, an
                    // UnknownHostException becomes a 999 response carrying the UnknownHost text,
                    // which Retrofit reports as unsuccessful because the code is outside 200 to
                    // 299.
                    val responseString: String = when (e) {
                        is SocketTimeoutException -> "Timeout - Please check your internet connection"
                        is UnknownHostException -> "UnknownHost - Unable to make a connection. Please check your internet"
                        is ConnectionShutdownException -> "Connection shutdown. Please check your internet"
                        is IOException -> "Server is unreachable, please try again later."
                        is IllegalStateException -> e.message.toString()
                        else -> e.message.toString()
                    }

                    // Network failures are turned into a synthetic 999 response instead of an exception
                    return@addInterceptor Response.Builder()
                        .request(request)
                        .protocol(Protocol.HTTP_1_1)
                        .code(999)
                        .message(responseString)
                        .body("{$e}".toResponseBody(null))
                        .build()
                }
                response
            }

        val loggingInterceptor = HttpLoggingInterceptor().apply {
            // BODY logs headers and bodies; redacting appkey keeps the key out of the logged
            // headers.
            level = if(isTest) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
            redactHeader("appkey")
        }

        clientBuilder.addInterceptor(loggingInterceptor)

        val client = clientBuilder.build()
        return Retrofit.Builder()
            .baseUrl("https://config-service.example/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /**
     * Each call builds a fresh OkHttp client and Retrofit instance.
     */
    fun provideService(apiKey: String, isTest: Boolean): HeraService {
        val retrofit = provideRetrofit(apiKey, isTest)
        return retrofit.create(HeraService::class.java)
    }
}
