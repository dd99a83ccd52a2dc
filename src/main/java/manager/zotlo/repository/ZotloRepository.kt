/*
 * Forwards purchase requests to the service unchanged.
 */
package manager.zotlo.repository

import manager.zotlo.models.ZotloProductRequest
import manager.zotlo.models.ZotloPurchaseResponse
import manager.zotlo.service.ZotloService
import retrofit2.Response

class ZotloRepository(val zotloService: ZotloService) {
    /**
     * Returns the raw Retrofit response, so the caller must check the HTTP status and a possibly
     * null body itself.
     */
    suspend fun startPurchaseFlow(productRequest: ZotloProductRequest): Response<ZotloPurchaseResponse> {
        return zotloService.startPurchaseFlow(productRequest)
    }
}
