/*
 * Mutable data holder pairing a token with a provider, both nullable.
 */
package app.main.model.request

data class DeepLinkInfoRequest(
    var token: String?,
    var provider: String?
)
