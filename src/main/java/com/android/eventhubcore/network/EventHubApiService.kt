/*
 * Declares the Retrofit endpoint that POSTs an encoded event body to the event path, sending the
 * producer id, the producer secret and a crypto value as request headers.
 */
package com.android.eventhubcore.network

import com.android.eventhubcore.data.EventHubEncodedRequest
import com.android.eventhubcore.data.EventHubResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface EventHubApiService {
    @POST("/event")
    suspend fun sendEvent(
        @Header("producer-id") producerId: String,
        @Header("producer-secret") producerSecret: String,
        @Header("crypto") crypto: String,
        @Body eventRequestEncrypted: EventHubEncodedRequest
    ): Response<EventHubResponse>
}
