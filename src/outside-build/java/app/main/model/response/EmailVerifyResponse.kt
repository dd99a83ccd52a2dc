/*
 * Wraps a single required Email in a data field.
 */
package app.main.model.response

data class EmailVerifyResponse(
    val data: Email
)
