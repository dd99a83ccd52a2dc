/*
 * Pairs an email subject with its recipient; both fields are required.
 */
package app.main.model.response

data class Email(
    val subject: String,
    val to: String
)
