/*
 * Runs the service's registration call inside a flow and maps the outcome to DataState: success
 * data yields a success state, and error or exception outcomes yield an error state with a
 * message.
 */
package com.teldetro.sams.network.repository

import com.teldetro.sams.data.DataState
import com.teldetro.sams.data.RegisterRequest
import com.teldetro.sams.data.RegisterResponse
import com.teldetro.sams.network.factory.message
import com.teldetro.sams.network.factory.onErrorSuspend
import com.teldetro.sams.network.factory.onExceptionSuspend
import com.teldetro.sams.network.factory.onSuccessSuspend
import com.teldetro.sams.network.service.SamsApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class SamsRepositoryImpl(
    private val apiService: SamsApiService,
) : SamsRepository {
    /**
     * A success with null data emits nothing, so the flow can complete without any state.
     */
    override suspend fun register(
        appKey: String,
        body: RegisterRequest,
    ): Flow<DataState<RegisterResponse>> =
        flow {
            // The service call runs only when the flow is collected, once per collection.
            val response = apiService.register(appKey, body)
            // Each handler returns the response it was given, so the handlers are chained
            response.onSuccessSuspend { res -> res.data?.let { emit(DataState.success(it)) } }
                .onErrorSuspend { e -> emit(DataState.error(e.message())) }
                .onExceptionSuspend { e -> emit(DataState.error(e.message())) }
        }
}
