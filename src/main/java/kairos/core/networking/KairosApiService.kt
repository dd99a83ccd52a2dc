/*
 * Declares the Retrofit endpoints used by the core. One posts a PageRequest body and expects a
 * PageResponse, and the other fetches the settings. Each method returns a Call that the caller
 * must execute or enqueue.
 */
package kairos.core.networking

import kairos.core.models.PageRequest
import kairos.core.models.PageResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface KairosApiService {
    @POST("/api/page")
    fun getPage(@Body body: PageRequest): Call<PageResponse>

    @GET("/api/settings")
    fun getSettings(): Call<KairosSettingsResponse>
}
