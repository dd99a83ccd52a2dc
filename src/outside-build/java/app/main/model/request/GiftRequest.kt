/*
 * Immutable data class bundling an integer rate with non-null message and os strings.
 */
package app.main.model.request

data class GiftRequest (
    val rate:Int,
    val message: String,
    val os: String
    )
