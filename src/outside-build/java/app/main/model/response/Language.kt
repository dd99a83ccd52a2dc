/*
 * Holds a flag, language and name, any of which may be null.
 */
package app.main.model.response

data class Language(
    val flag: String?,
    val language: String?,
    val name: String?
)
