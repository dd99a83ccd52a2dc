/*
 * Declares two Retrofit POST endpoints under purchase/. Each sends its request object as the body
 * and returns an RxJava Observable of the decoded response.
 */
package app.main.network

import app.main.model.request.GiftRequest
import app.main.model.request.SGRUPRequest
import app.main.model.response.GiftResponse
import app.main.model.response.SGRUResponse

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Define interface for API services using Retrofit annotations
 */
interface Api {
    /**
     * The method named gift takes an SGRUPRequest and returns an SGRUResponse.
     */
    @POST("purchase/sgrup")
    fun gift(@Body sgrupRequest: SGRUPRequest): Observable<SGRUResponse>

    @POST("purchase/ggme")
    fun giveGift(@Body giftRequest: GiftRequest): Observable<GiftResponse>
}
