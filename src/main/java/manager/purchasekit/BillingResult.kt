/*
 * Pairs a numeric response code with its debug message string.
 */
package manager.purchasekit

data class BillingResult(
    val responseCode: Int,
    val debugMessage: String
)
