/*
 * Declares the Retrofit POST call that starts a purchase.
 */
package manager.zotlo.service

import manager.zotlo.models.ZotloProductRequest
import manager.zotlo.models.ZotloPurchaseResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface ZotloService {

    /**
     * The path is relative to the Retrofit base URL, and non-2xx statuses come back inside the
     * Response instead of being thrown.
     */
    @POST("api/zotlo/create-form-url")
    suspend fun startPurchaseFlow(
        @Body zotloProductRequest: ZotloProductRequest
    ): Response<ZotloPurchaseResponse>

}
