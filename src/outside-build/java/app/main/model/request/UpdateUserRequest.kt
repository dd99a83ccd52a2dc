/*
 * Same two fields as SocialLoginRegisterRequest, but a separate type that is not interchangeable
 * with it.
 */
package app.main.model.request

data class UpdateUserRequest (
    val email: String,
    val username: String,
)
