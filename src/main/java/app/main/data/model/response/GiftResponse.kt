/*
 * Extends BaseResponse with a nested Data whose isPro defaults to false, and inside this class
 * that name refers to the nested type rather than the top-level Data.
 */
package app.main.data.model.response

data class GiftResponse(
    val data: Data = Data()
) : BaseResponse() {
    data class Data(
        val isPro: Boolean = false
    )
}
