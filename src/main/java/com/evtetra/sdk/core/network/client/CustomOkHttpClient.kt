/*
 * Implements ApiClient with OkHttp and runs each call through Firebase Performance's OkHttp
 * wrapper. post serializes the request twice: the encrypted envelope becomes the body, while the
 * plain JSON is logged and handed to makeCall for signing. post and get both resolve the endpoint
 * with withBaseUrl and run makeCall on the IO-backed scope. makeCall adds headers, executes
 * synchronously, decrypts when the response says so and maps the outcome to Resource.Success or
 * Resource.Error. downloadFile skips that pipeline and returns the raw body stream.
 */
package com.evtetra.sdk.core.network.client

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.evtetra.sdk.base.EvteTraError
import com.evtetra.sdk.core.model.response.BaseResponse
import com.evtetra.sdk.core.network.BaseRequest
import com.evtetra.sdk.core.network.RequestHeader
import com.evtetra.sdk.core.network.Resource
import com.evtetra.sdk.core.util.Logger
import com.evtetra.sdk.core.util.withBaseUrl
import java.io.InputStream
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

internal class CustomOkHttpClient : ApiClient() {
    /**
     * Built on first use and then shared by every call made through this instance.
     */
    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient()
    }

    override suspend fun <R> post(
        request: BaseRequest,
        endPoint: String,
        responseClass: Class<R>,
        header: RequestHeader
    ): Resource<R> {
        return withContext(networkScope.coroutineContext) {
            try {

                // The plain JSON is kept for logging and as the data that gets signed. The body
                // actually sent is the encrypted form built on the next line.
                val requestAsJson: String = moshi.adapter(request.javaClass).toJson(request)
                val encryptedBodyJson: String = createEncryptedBodyJson(request)

                val mediaType: MediaType? = "application/json; charset=utf-8".toMediaTypeOrNull()
                val requestBody: RequestBody = encryptedBodyJson.toRequestBody(mediaType)

                Logger.printNetworkRequest(requestAsJson, header)

                val httpRequest: Request = Request.Builder()
                    .url(endPoint.withBaseUrl())
                    .post(requestBody)
                    .build()

                makeCall(
                    request = httpRequest,
                    responseClass = responseClass,
                    header = header,
                    bodyJson = requestAsJson
                )
            } catch (exception: Exception) {
                // Any exception thrown while building or executing the call, including inside
                // makeCall, becomes an UnexpectedException error instead of propagating.
                val error = EvteTraError.UnexpectedException(exception.message)
                Resource.Error(error)
            }
        }
    }

    override suspend fun <R> get(endPoint: String, responseClass: Class<R>): Resource<R> {
        return withContext(networkScope.coroutineContext) {
            // No header is passed, so updateHeader leaves the request without headers or a
            // signature. Unlike post, there is no catch here, so exceptions from makeCall reach
            // the caller.
            val httpRequest: Request = Request.Builder()
                .url(endPoint.withBaseUrl())
                .build()

            makeCall(
                request = httpRequest,
                responseClass = responseClass
            )
        }
    }

    override suspend fun downloadFile(url: String): InputStream? {
        return withContext(networkScope.coroutineContext) {
            try {
                val request: Request = Request.Builder().url(url).build()
                val response: Response = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request))
                // Returned whatever the HTTP status is. The caller reads the stream and is left to
                // close it.
                response.body?.byteStream()
            } catch (exception: Exception) {
                Logger.error(exception.message)
                null
            }
        }
    }

    private fun <R> makeCall(
        request: Request,
        responseClass: Class<R>,
        header: RequestHeader? = null,
        bodyJson: String? = null
    ): Resource<R> {
        val requestWithHeader: Request = updateHeader(
            request = request,
            header = header,
            bodyJson = bodyJson
        )

        val response: Response = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(requestWithHeader))

        // Only the exact response header value "1" marks the body as encrypted. A missing header
        // or any other value means the body is plain JSON.
        val isEncrypted: Boolean = response.header(RequestHeader.KEY_IS_ENCRYPTED) == "1"

        val decryptedResponseJson: String? =
            decryptResponseJsonIfRequired(isEncrypted, response.body?.string())

        // Parsing happens before the status check, so error bodies are parsed with the same
        // responseClass as successful ones.
        val parsedData: R? = moshi.adapter(responseClass).fromJson(decryptedResponseJson)

        return if (response.isSuccessful) {
            // A successful status whose body parses to null is reported as a ParseException.
            parsedData?.let {
                Logger.debug("Resource.Success")
                Resource.Success(it)
            } ?: run {
                val error = EvteTraError.ParseException()
                Logger.error("Resource.Success Model Null: ${error.message}")
                Resource.Error(error)
            }
        } else {
            // Error details are passed on only when responseClass is a BaseResponse type.
            // Otherwise getError receives null.
            val baseResponse: BaseResponse<*>? = parsedData as? BaseResponse<*>
            val sdkErrorResponse: EvteTraError = errorHandler.getError(baseResponse)
            Logger.error("Resource.Error:  ${sdkErrorResponse::class.java.simpleName}: ${sdkErrorResponse.message}")
            Resource.Error(sdkErrorResponse)
        }
    }

    /**
     * A null or empty body becomes an empty string, whether or not the response is flagged as
     * encrypted.
     */
    private fun decryptResponseJsonIfRequired(
        isEncrypted: Boolean, responseString: String?
    ): String? = if (responseString.isNullOrEmpty()) {
        ""
    } else if (isEncrypted) {
        decryptResponseJson(responseString)
    } else {
        responseString
    }
}
