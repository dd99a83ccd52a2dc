/*
 * Pairs email with username, the same shape as SocialLoginRegisterRequest but a separate type.
 */
package app.main.data.model.request

data class UpdateUserRequest(val email: String, val username: String)
