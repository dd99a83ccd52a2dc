/*
 * Constructor order is new_password then old_password, so positional calls must pass the new one
 * first.
 */
package app.main.model.request

data class UpdatePasswordRequest(
  val new_password:String,
  val old_password:String
)
