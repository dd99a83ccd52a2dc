/*
 * Wraps a single required Email value in the data field.
 */
package app.main.data.model.response

data class EmailVerifyResponse(
    val data: Email
)
