/*
 * Pairs an email subject with its recipient, and both are required non-null strings.
 */
package app.main.data.model.response

data class Email(
    val subject: String,
    val to: String
)
