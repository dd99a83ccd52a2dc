/*
 * Models one store purchase and a wrapper pairing a billing result with its purchases.
 */
package manager.purchasekit

data class Purchase(
    val orderId: String?,
    val packageName: String,
    val skus: List<String>,
    val purchaseTime: Long,
    val purchaseToken: String,
    @PurchaseState val purchaseState: Int,
    val developerPayload: String,
    val isAcknowledged: Boolean,
    val isAutoRenewing: Boolean,
    val originalJson: String,
    val signature: String,
    val accountIdentifiers: AccountIdentifiers?
) {

    class PurchasesResult(
        val billingResult: BillingResult,
        val purchasesList: List<Purchase>?
    ) {

        /**
         * Delegates to the wrapped billingResult so callers can read the code directly.
         */
        val responseCode: Int
            get() = billingResult.responseCode
    }

    /**
     * Kept only in source, this annotation marks purchaseState as taking the companion's values.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class PurchaseState {
        companion object {
            var UNSPECIFIED_STATE = 0
            var PURCHASED = 1
            var PENDING = 2
        }
    }
}
