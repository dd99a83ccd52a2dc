/*
 * Holds one offer's price data; every field is nullable with no default.
 */
package kairos.core.models

data class PageProductOffer(
    val type: Int?,
    val price: Double?,
    val duration: Int?,
    val priceLocale: String?,
    val priceText: String?,
    val priceCycles: Int?
)
