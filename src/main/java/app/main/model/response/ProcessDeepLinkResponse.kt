/*
 * Nests an optional deep_link string inside optional, mutable Data; both default to null.
 */
package app.main.model.response

data class ProcessDeepLinkResponse(
    var data: Data? = null
) {
    data class Data(
        var deep_link: String? = null
    )
}
