/*
 * Immutable data class that bundles an integer rate, a message text and an os string.
 */
package app.main.data.model.request

data class GiftRequest(
    val rate: Int,
    val message: String,
    val os: String
)
