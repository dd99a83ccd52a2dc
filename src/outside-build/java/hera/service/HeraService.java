/*
 * Retrofit endpoint that posts a user-properties request as the body to the config fetch path and
 * returns a typed response wrapping the config result.
 */
package hera.service;

import hera.models.HeraConfigResponse;
import hera.models.HeraUserPropertiesRequest;

import kk.d_2;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface HeraService {
    @POST("/api/configs/fetch")
    Object getMediationInfo(@Body HeraUserPropertiesRequest request, d_2<? super Response<HeraConfigResponse>> continuation);
}
