/*
 * Implements Api without any network call. Both methods ignore their request and return a fixed
 * reply, which each subscriber gets at once.
 */
package app.main.data.network

import app.main.data.model.request.GiftRequest
import app.main.data.model.request.SGRUPRequest
import app.main.data.model.response.GiftResponse
import app.main.data.model.response.SGRUResponse

import io.reactivex.Observable

class ApiImpl : Api {
    override fun gift(sgrupRequest: SGRUPRequest): Observable<SGRUResponse> {
        // Emits one SGRUResponse whose Data holds true, then completes.
        return Observable.just(SGRUResponse(SGRUResponse.Data(true)))
    }

    override fun giveGift(giftRequest: GiftRequest): Observable<GiftResponse> {
       // Emits one GiftResponse whose Data holds false, the opposite flag to gift.
       return Observable.just(GiftResponse(GiftResponse.Data(false)))
    }
}
