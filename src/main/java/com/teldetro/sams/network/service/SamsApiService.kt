package com.teldetro.sams.network.service

import com.teldetro.sams.data.RegisterRequest
import com.teldetro.sams.data.RegisterResponse
import com.teldetro.sams.network.factory.SamsApiResponse

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Retrofit service interface for SAMS API communication.
 *
 * This interface defines the API endpoints and their associated HTTP methods,
 * request/response types, and authentication headers. All methods are suspend
 * functions designed for coroutine-based asynchronous execution.
 *
 * ## Response Handling
 * Methods return [SamsApiResponse] wrappers that handle the raw HTTP responses.
 *
 * ## Authentication
 * API authentication is performed via the X-Api-Key header, which is passed
 * in by the caller.
 */
internal interface SamsApiService {

    /**
     * Registers the device with the SAMS server.
     *
     * This endpoint performs initial registration or registration verification
     * using the provided dvId and locale information.
     *
     * ## Authentication
     * Requires the X-Api-Key header, taken from [appKey].
     *
     * ## Request Body
     * Contains locale information (language and country) and optional dvId
     * for registration verification.
     *
     * @param appKey The application key for authentication (sent as X-Api-Key header)
     * @param body Request body containing locale information
     * @return [SamsApiResponse] wrapper containing the [RegisterResponse] or error details
     *
     * @see RegisterResponse for response data structure
     * @see com.teldetro.sams.network.usecase.RegisterUseCase for usage
     */
    @POST("device")
    suspend fun register(
        @Header("X-Api-Key") appKey: String,
        @Body body: RegisterRequest
    ): SamsApiResponse<RegisterResponse>
}
