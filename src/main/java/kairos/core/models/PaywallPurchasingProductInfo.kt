/*
 * Wraps one required product code string, compared by value.
 */
package kairos.core.models

data class PaywallPurchasingProductInfo(
    val productCode: String
)
