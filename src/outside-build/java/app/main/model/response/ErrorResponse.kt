/*
 * Error body whose two fields both have defaults, so it can be built without arguments.
 */
package app.main.model.response

open class ErrorResponse(
    val error: String = "INPUT_MAX_LENGTH_TRANSLATE_TEXT",
    val showLanding: Int = 1
)
