/*
 * Extends BaseResponse with a nested Data holding isPro; by default isPro is false.
 */
package app.main.model.response

data class GiftResponse(val data: Data = Data(false)) : BaseResponse() {
    data class Data(
        val isPro: Boolean = false
    )
}
