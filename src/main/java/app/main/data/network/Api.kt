/*
 * Retrofit interface with two POST endpoints under the purchase path. Each endpoint sends its
 * request model as the body and returns an RxJava Observable that emits the decoded response.
 */
package app.main.data.network

import app.main.data.model.request.GiftRequest
import app.main.data.model.request.SGRUPRequest
import app.main.data.model.response.GiftResponse
import app.main.data.model.response.SGRUResponse

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface Api {

    @POST("purchase/sgrup")
    fun gift(@Body sgrupRequest: SGRUPRequest): Observable<SGRUResponse>

    @POST("purchase/ggme")
    fun giveGift(@Body giftRequest: GiftRequest): Observable<GiftResponse>
}
