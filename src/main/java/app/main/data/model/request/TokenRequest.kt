/*
 * Carries one non-null push_token string, whose snake-case name is kept as it stands.
 */
package app.main.data.model.request

data class TokenRequest(val push_token: String)
