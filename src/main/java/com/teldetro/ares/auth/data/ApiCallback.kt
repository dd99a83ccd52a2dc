/*
 * Turns a network response into an AuthApiResult for one expected type, reporting through onResult
 * exactly once each time a handler below runs. A successful response body is parsed with Gson into
 * clazz. When the target is an OAuthApiResponse, the parsed value must also have success set and
 * non-null data. Call errors and network errors become Failure values.
 */
package com.teldetro.ares.auth.data

import com.google.gson.Gson
import com.teldetro.ares.auth.model.AuthApiResult
import com.teldetro.ares.auth.model.OAuthApiResponse
import com.teldetro.ares.network.AresApiCallException
import com.teldetro.ares.network.AresNetworkResponseListener
import okhttp3.Response

abstract class ApiCallback<T>(private val clazz: Class<T>) : AresNetworkResponseListener {
    abstract fun onResult(result: AuthApiResult<T>)
    override fun OnSuccess(response: Response) {
        super.OnSuccess(response)

        // A missing or empty body makes Gson return null; for OAuth calls that counts as a failure,
        // otherwise it takes the non-OAuth branch.
        val result = try {
            // A malformed body or a failed body read lands in the catch, which reports Failure and
            // returns before any further checks.
            Gson().fromJson(response.body?.string(), clazz)
        } catch (e: Exception) {
            onResult(AuthApiResult.Failure(e))
            return
        }
        if (result == null && OAuthApiResponse::class.java.isAssignableFrom(clazz)) {
            onResult(AuthApiResult.Failure(Exception("api error: empty response")))
        } else if (result is OAuthApiResponse) {
            if (result.success && result.data != null) {
                onResult(AuthApiResult.Success(result))
            } else {
                // For example, success false, or success true with null data, gives "api error:"
                // followed by response_code.
                onResult(AuthApiResult.Failure(Exception("api error:${result.response_code}")))
            }
        } else {
            onResult(AuthApiResult.Success(result))
        }
    }

    override fun OnFail(aresApiCallException: AresApiCallException) {
        super.OnFail(aresApiCallException)
        // Only the message is kept; the original exception's type and cause are lost.
        onResult(AuthApiResult.Failure(Exception(aresApiCallException.message)))
    }

    override fun OnNetworkError() {
        super.OnNetworkError()
        onResult(AuthApiResult.Failure(Exception("network error")))
    }

}
