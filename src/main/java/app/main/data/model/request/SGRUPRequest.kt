/*
 * Wraps just an os string, so equality compares only that value.
 */
package app.main.data.model.request

data class SGRUPRequest(
    val os: String
)
