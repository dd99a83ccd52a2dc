/*
 * Declares the Retrofit call that posts user properties as the request body and returns the raw
 * HTTP response with the parsed configuration.
 */
package hera.data.remote

import hera.models.HeraConfigResponse
import hera.models.HeraUserPropertiesRequest

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface HeraService {

    @POST("/api/configs/fetch")
    suspend fun getMediationInfo(@Body heraUserProperties: HeraUserPropertiesRequest): Response<HeraConfigResponse>

}
