/*
 * Bundles the SKU details to buy with optional upgrade data, which defaults to null.
 */
package manager.purchasekit

data class BillingFlowParams(
    val skuDetails: SkuDetails,
    val upgradeParam: UpgradeParam? = null
) {
    data class UpgradeParam(
        val oldSku: String,
        val purchaseTokenOfOriginalSubscription: String,
        val prorationMode: Int
    )

}
