/*
 * Callback given to BillingClient.startConnection, told when setup finishes with a BillingResult
 * or when the service disconnects.
 */
package manager.purchasekit

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}
