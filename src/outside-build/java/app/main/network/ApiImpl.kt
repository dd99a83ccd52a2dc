/*
 * Implements Api without any network call. Each method ignores its request and returns an
 * Observable that emits one fixed response and then completes.
 */
package app.main.network

import app.main.model.request.GiftRequest
import app.main.model.request.SGRUPRequest
import app.main.model.response.GiftResponse
import app.main.model.response.SGRUResponse

import io.reactivex.Observable

class ApiImpl : Api{
    override fun gift(sgrupRequest: SGRUPRequest): Observable<SGRUResponse> {
        // This always emits a response built with Data(true).
        return Observable.just(SGRUResponse(SGRUResponse.Data(true)))
    }

    override fun giveGift(giftRequest: GiftRequest): Observable<GiftResponse> {

        // This always emits a response built with Data(false).
        return Observable.just(GiftResponse(GiftResponse.Data(false)))
    }

}
