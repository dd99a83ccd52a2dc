/*
 * Wraps a required, non-null User in the data field.
 */
package app.main.data.model.response

import app.main.data.model.User

data class LoginResponse(
    val data: User
)
