/*
 * Mutable holder for a username, an email and whether that email is verified.
 */
package app.main.data.model

class User (

  var username        : String,
  var email           : String,
  var is_email_verified : Boolean

)
