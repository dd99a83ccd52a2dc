/*
 * Holds email and username as non-null strings, with no password field.
 */
package app.main.data.model.request

data class SocialLoginRegisterRequest(
    val email: String,
    val username: String
)
