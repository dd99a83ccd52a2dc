package app.main.data.model.request

/**
 * Body of profile/emailVerify and verify-kit-email.
 */
data class EmailRequest(val email: String)
