/*
 * A response whose Data and sg flag default to an empty Data and false.
 */
package app.main.data.model.response

data class SGRUResponse(val data: Data = Data()) : BaseResponse() {
    data class Data(val sg: Boolean = false)
}
