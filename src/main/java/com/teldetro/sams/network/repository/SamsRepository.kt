/*
 * Defines registration as a call taking an app key and request body and returning a flow of
 * DataState-wrapped responses.
 */
package com.teldetro.sams.network.repository

import com.teldetro.sams.data.DataState
import com.teldetro.sams.data.RegisterRequest
import com.teldetro.sams.data.RegisterResponse
import kotlinx.coroutines.flow.Flow

interface SamsRepository {
    suspend fun register(appKey: String, body: RegisterRequest): Flow<DataState<RegisterResponse>>
}
