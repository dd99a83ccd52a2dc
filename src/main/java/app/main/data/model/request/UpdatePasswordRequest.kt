/*
 * New password comes first and old password second, so positional arguments must follow that
 * order.
 */
package app.main.data.model.request

data class UpdatePasswordRequest(val new_password: String, val old_password: String)
