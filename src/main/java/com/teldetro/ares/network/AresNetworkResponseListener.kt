/*
 * Callbacks for the outcome of a raw OkHttp request; each defaults to doing nothing.
 */
package com.teldetro.ares.network

import okhttp3.Response
import java.io.IOException

interface AresNetworkResponseListener {

    @Throws(IOException::class)
    fun OnSuccess(response: Response) {}

    fun OnFail(aresApiCallException: AresApiCallException) {}

    fun OnNetworkError() {}

}
