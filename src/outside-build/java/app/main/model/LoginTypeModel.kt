/*
 * Pairs a login type with an error flag that defaults to false.
 */
package app.main.model

import app.main.utils.LoginType

data class LoginTypeModel(val loginType: LoginType, val error: Boolean = false)
