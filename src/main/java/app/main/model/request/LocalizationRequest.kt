/*
 * Mutable data holder pairing a nullable token with a nullable language string.
 */
package app.main.model.request

data class LocalizationRequest(
    var token: String?,
    var language: String?
)
