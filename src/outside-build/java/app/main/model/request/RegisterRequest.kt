/*
 * Immutable data class of three non-null strings, given positionally as email, username, password.
 */
package app.main.model.request

data class RegisterRequest (
    val email: String,
    val username: String,
    val password: String
)
