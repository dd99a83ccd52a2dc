/*
 * Open class holding an error string and an integer showLanding, which defaults to 1.
 */
package app.main.data.model.response

open class ErrorResponse(
    val error: String = "INPUT_MAX_LENGTH_TRANSLATE_TEXT",
    val showLanding: Int = 1,
)
