/*
 * Carries email, username and password as non-null strings for registration.
 */
package app.main.data.model.request

data class RegisterRequest(
    val email: String,
    val username: String,
    val password: String
)
