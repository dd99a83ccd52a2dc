/*
 * Groups nullable price text, price string, subscription period, offer and SKU.
 */
package kairos.core.models

data class ReactPageProduct(
    val priceText: String?,
    val price: String?,
    val subscriptionPeriod: String?,
    val pageOffer: PageProductOffer?,
    val sku: String?,
)
