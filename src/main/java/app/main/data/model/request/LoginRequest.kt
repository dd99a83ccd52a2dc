package app.main.data.model.request

/**
 * Body of profile/login.
 */
data class LoginRequest(
    val email: String,
    val password: String
)
