/*
 * Mutable holder of a username, email and verified flag, compared by reference since it is not a
 * data class.
 */
package app.main.model

class User(var username: String, var email: String, var is_email_verified: Boolean)
