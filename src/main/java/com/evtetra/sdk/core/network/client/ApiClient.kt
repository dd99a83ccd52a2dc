/*
 * Base class for the SDK's HTTP clients: subclasses implement post, get and downloadFile and use
 * the helpers here to build and read the wire format. On the way out, createEncryptedBodyJson
 * serializes a request with Moshi, encrypts it and wraps it in an ApiPostBody envelope.
 * updateHeader then copies the RequestHeader fields onto the OkHttp request and, when body JSON is
 * given, adds an HMAC-SHA256 signature. On the way back, decryptResponseJson unwraps the same
 * envelope and decrypts its data field, all through one shared Moshi instance.
 */
package com.evtetra.sdk.core.network.client

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.evtetra.sdk.core.NetworkConstants
import com.evtetra.sdk.core.network.ApiPostBody
import com.evtetra.sdk.core.network.BaseRequest
import com.evtetra.sdk.core.network.ErrorHandler
import com.evtetra.sdk.core.network.RequestHeader
import com.evtetra.sdk.core.network.Resource
import com.evtetra.sdk.core.util.decrypt
import com.evtetra.sdk.core.util.encrypt
import com.evtetra.sdk.core.util.encryptHmacSha256
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okhttp3.Request

internal abstract class ApiClient {
    abstract suspend fun <R> post(
        request: BaseRequest,
        endPoint: String,
        responseClass: Class<R>,
        header: RequestHeader
    ): Resource<R>

    abstract suspend fun <R> get(
        endPoint: String,
        responseClass: Class<R>
    ): Resource<R>

    abstract suspend fun downloadFile(url: String): InputStream?

    protected val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    protected val errorHandler = ErrorHandler()
    /**
     * Subclasses switch into this scope's context so that network work runs on the IO dispatcher.
     */
    protected val networkScope = CoroutineScope(Dispatchers.IO)

    protected fun createEncryptedBodyJson(request: BaseRequest): String {
        // Uses the runtime class of request, so a subclass's fields are serialized and not only
        // those declared on BaseRequest.
        val bodyAsJson: String = moshi.adapter(request.javaClass).toJson(request)

        val encryptedBody: String = bodyAsJson.encrypt()

        val requestBody = ApiPostBody(data = encryptedBody)

        return moshi.adapter(ApiPostBody::class.java).toJson(requestBody)
    }

    protected fun updateHeader(
        request: Request,
        header: RequestHeader? = null,
        bodyJson: String? = null
    ): Request {
        // With no header the request goes out unchanged. This is the path get takes.
        if (header == null) return request

        // Read once so that the timestamp header and the signed string carry the same value.
        val timeStamp: String = header.timeStamp

        return request.newBuilder().apply {
            with(header) {
                addHeader(RequestHeader.KEY_USER_AGENT, userAgent)
                addHeader(RequestHeader.KEY_LANGUAGE, languageCode)
                addHeader(RequestHeader.KEY_IS_ENCRYPTED, isEncrypted)
                addHeader(RequestHeader.KEY_DEVICE_ID, deviceId)
                addHeader(RequestHeader.KEY_OS_VERSION, osVersion)
                addHeader(RequestHeader.KEY_TIMESTAMP, timeStamp)
                addHeader(RequestHeader.KEY_CLIENT_KEY, (clientKey))
                addHeader(RequestHeader.KEY_SDK_VERSION, sdkVersion)
                addHeader(RequestHeader.KEY_APP_VERSION, appVersion)
                if (bodyJson != null) {
                    // Signature covers "<timestamp>-<body json>"
                    val signatureData = "$timeStamp-$bodyJson"
                    val signature = signatureData.encryptHmacSha256(NetworkConstants.signature)
                    addHeader(RequestHeader.KEY_SIGNATURE, signature)
                }
            }
        }.build()
    }

    protected fun decryptResponseJson(response: String?): String {
        return response?.run {
            // Escaped slashes are unescaped before parsing. The envelope's data field must be
            // present or the !! throws. A null response yields an empty string instead of a
            // decrypted one.
            moshi.adapter(ApiPostBody::class.java).fromJson(this.replace("\\/", "/"))?.data!!.decrypt()
        }
            ?: ""
    }
}
