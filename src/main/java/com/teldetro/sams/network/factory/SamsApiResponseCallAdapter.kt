/*
 * Adapts Retrofit calls so results always arrive through onResponse wrapped in SamsApiResponse.
 * HTTP replies are sorted by status code, and failures reported to onFailure become exception
 * outcomes. Only asynchronous enqueue works, and execute throws. Cancellation, request and state
 * queries pass straight to the wrapped call.
 */
package com.teldetro.sams.network.factory

import java.lang.reflect.Type
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response

/**
 * A Retrofit adapter that wraps a Call so that its results are delivered as [SamsApiResponse].
 */
internal class SamsApiResponseCallAdapter(private val responseType: Type) :
    CallAdapter<Type, Call<SamsApiResponse<Type>>> {
    override fun responseType(): Type {
        return responseType
    }

    override fun adapt(call: Call<Type>): Call<SamsApiResponse<Type>> {
        return ApiResponseCall(call)
    }

    class ApiResponseCall(private val call: Call<Type>) : Call<SamsApiResponse<Type>> {
        override fun enqueue(callback: Callback<SamsApiResponse<Type>>) {
            call.enqueue(object : Callback<Type> {
                override fun onResponse(call: Call<Type>, response: Response<Type>) {
                    val status = SamsApiResponse.create(response = response)
                    // Response.success wraps the outcome so even 4xx and 5xx replies reach the
                    // caller's onResponse; this@ApiResponseCall passes the adapter, not the inner
                    // call.
                    callback.onResponse(this@ApiResponseCall, Response.success(status))
                }

                override fun onFailure(call: Call<Type>, t: Throwable) {
                    val status = SamsApiResponse.exception<Type>(t)
                    // Failures are also delivered through onResponse, so callers never see
                    // onFailure from this wrapper.
                    callback.onResponse(this@ApiResponseCall, Response.success(status))
                }
            })
        }

        override fun cancel() {
            call.cancel()
        }

        override fun request(): Request {
            return call.request()
        }

        override fun isExecuted(): Boolean {
            return call.isExecuted
        }

        override fun isCanceled(): Boolean {
            return call.isCanceled
        }

        override fun execute(): Response<SamsApiResponse<Type>> {
            throw UnsupportedOperationException("ApiResponseCallAdapter doesn't support execute")
        }

        override fun timeout(): Timeout {
            // Reports no timeout, whatever the wrapped call's settings are.
            return Timeout.NONE
        }

        override fun clone(): Call<SamsApiResponse<Type>> {
            return this
        }
    }
}
