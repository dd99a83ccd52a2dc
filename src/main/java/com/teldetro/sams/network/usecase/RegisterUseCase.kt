package com.teldetro.sams.network.usecase

import com.teldetro.sams.base.FlowUseCase
import com.teldetro.sams.data.DataState
import com.teldetro.sams.data.RegisterRequest
import com.teldetro.sams.data.RegisterResponse
import com.teldetro.sams.network.repository.SamsRepository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

/**
 * Use case for device registration with the SAMS server.
 *
 * This use case performs device registration or verification by communicating
 * with the SAMS API. It encapsulates the request creation and delegates
 * the actual network operation to [SamsRepository].
 *
 * Registration involves:
 * - Sending device locale information (language and country) to the server
 * - Optionally including a dvId for registration verification
 *
 * @property repository Repository that performs the actual network operations
 * @property dispatcher Coroutine dispatcher for thread execution context
 *
 * @see SamsRepository for network operations
 * @see RegisterResponse for response data structure
 */
internal class RegisterUseCase(
    private val repository: SamsRepository,
    dispatcher: CoroutineDispatcher
) : FlowUseCase<RegisterUseCase.Params, RegisterResponse>(dispatcher) {

    /**
     * Parameters for device registration.
     *
     * @property appKey Application key for API authentication
     * @property language Device language code
     * @property country Country code
     * @property dvId Optional device ID for registration verification (null for initial registration)
     */
    data class Params(
        val appKey: String,
        val language: String,
        val country: String,
        val dvId: String? = null
    )

    /**
     * Executes the registration operation.
     *
     * Creates a [RegisterRequest] with the provided locale information and optional dvId,
     * then delegates to [SamsRepository.register].
     *
     * @param parameters Registration parameters including locale and optional dvId
     * @return Flow emitting DataState with RegisterResponse
     */
    override suspend fun execute(parameters: Params): Flow<DataState<RegisterResponse>> {
        /**
         * Both branches build the same request, since a null dvId is passed through unchanged. A
         * present dvId marks a verification call, and a null one marks an initial registration.
         */
        val request = parameters.dvId?.let { dvId ->
            RegisterRequest(
                language = parameters.language,
                country = parameters.country,
                dvId = dvId
            )
        } ?: RegisterRequest(language = parameters.language, country = parameters.country, dvId = null)

        /**
         * The flow and its DataState states come from the repository unchanged. The appKey is sent
         * only as the X-Api-Key header and never appears in the request body.
         */
        return repository.register(
            appKey = parameters.appKey,
            body = request
        )
    }
}
