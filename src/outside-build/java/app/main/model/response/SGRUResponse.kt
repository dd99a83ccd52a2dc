/*
 * Response whose nested Data holds one flag, sg, defaulting to false.
 */
package app.main.model.response

data class SGRUResponse(
    val data: Data = Data(),
) : BaseResponse() {
    data class Data(
        val sg: Boolean = false,
    )
}
