package app.main.data.model.request

/**
 * Body of forgot/password.
 */
data class ForgotPasswordRequest(val email: String)
