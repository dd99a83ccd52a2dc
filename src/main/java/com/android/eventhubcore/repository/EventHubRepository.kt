/*
 * Wraps the event send in a cold Flow: each collection makes one API call through apiCallResponse
 * and emits exactly one Success or Error, never Loading.
 */
package com.android.eventhubcore.repository

import com.android.eventhubcore.data.EventHubEncodedRequest
import com.android.eventhubcore.data.EventHubResponse
import com.android.eventhubcore.network.EventHubApiService
import com.android.eventhubcore.util.NetworkState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class EventHubRepository(private val eventHubApiService: EventHubApiService): BaseRepository() {
    fun sendEvent(
        eventRequestEncrypted: EventHubEncodedRequest,
        producerId: String,
        producerSecret: String,
        crypto: String
    ): Flow<NetworkState<EventHubResponse>> = flow {
        // The lambda reorders the arguments into the service's header-then-body order; exceptions
        // are caught inside apiCallResponse, so the flow emits Error instead of failing.
        val response = apiCallResponse {
            eventHubApiService.sendEvent(
                producerId,
                producerSecret,
                crypto,
                eventRequestEncrypted
            )
        }

        emit(response)
    }
}
