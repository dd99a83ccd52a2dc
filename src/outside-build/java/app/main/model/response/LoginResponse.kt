/*
 * Wraps a required User in a data field.
 */
package app.main.model.response

import app.main.model.User

data class LoginResponse(
    val data: User
)
