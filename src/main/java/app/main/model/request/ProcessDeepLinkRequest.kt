/*
 * Mutable data holder of a token, provider and responseProcess string, all nullable.
 */
package app.main.model.request

data class ProcessDeepLinkRequest(
    var token: String?,
    var provider: String?,
    var responseProcess: String?
)
