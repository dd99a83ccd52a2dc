/*
 * Immutable data class that pairs a receipt string with an os string.
 */
package app.main.data.model.request

data class PurchaseRequest(
    val receipt: String,
    val os: String
)
