/*
 * Wraps the purchase token that BillingClient.acknowledgePurchase takes.
 */
package manager.purchasekit

data class AcknowledgePurchaseParams(val purchaseToken: String)
