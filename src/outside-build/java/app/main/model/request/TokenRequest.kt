/*
 * Data class wrapping one non-null push_token string, with value-based equality and copy.
 */
package app.main.model.request

data class TokenRequest (
   val push_token: String
    )
