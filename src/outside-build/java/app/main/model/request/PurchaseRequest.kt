/*
 * Immutable data class pairing non-null receipt and os strings, compared by value.
 */
package app.main.model.request

data class PurchaseRequest (
    val receipt: String,
    val os: String,
)
