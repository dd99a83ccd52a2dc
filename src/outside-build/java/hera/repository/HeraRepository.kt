/*
 * Exposes the mediation-config request as a suspend function by handing the caller's continuation
 * straight to the service call.
 */
package hera.repository

import hera.models.HeraConfigResponse
import hera.models.HeraUserPropertiesRequest
import hera.service.HeraService
import retrofit2.Response
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class HeraRepository(private val heraService: HeraService) {
    /**
     * The raw continuation goes to the service unintercepted, so whatever the service returns,
     * either a result or a suspension marker, passes back unchanged.
     */
    suspend fun getMediationInfo(request:HeraUserPropertiesRequest):Response<HeraConfigResponse> = suspendCoroutineUninterceptedOrReturn { cont -> heraService.getMediationInfo(request, cont) }
}
