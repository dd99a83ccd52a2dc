/*
 * Immutable data class pairing non-null email and username strings, with no password field.
 */
package app.main.model.request

data class SocialLoginRegisterRequest (
  val email: String,
  val username: String
)
