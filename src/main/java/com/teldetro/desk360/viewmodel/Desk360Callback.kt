package com.teldetro.desk360.viewmodel

import androidx.lifecycle.MutableLiveData
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hands a successful body to onBody; an error reply's "message" (or the failure's) goes to error.
 * onEnd runs first on every answer, failures included.
 */
internal class Desk360Callback<T>(
    private val error: MutableLiveData<String?>,
    private val onEnd: () -> Unit = {},
    private val onBody: (T) -> Unit
) : Callback<T> {
    override fun onResponse(call: Call<T>, response: Response<T>) {
        onEnd()
        val body = response.body()
        if (response.isSuccessful && body != null) {
            onBody(body)
        } else {
            error.value = try {
                JSONObject(response.errorBody()?.string().orEmpty()).getString("message")
            } catch (e: Exception) {
                "HTTP ${response.code()}"
            }
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        onEnd()
        error.value = t.message ?: t.toString()
    }
}
