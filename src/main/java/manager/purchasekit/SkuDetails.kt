package manager.purchasekit

/** A store's product details; [originalJson] is the store's own JSON, from which its object is rebuilt. */
data class SkuDetails(
    val originalJson: String,
    val sku: String,
    val type: String,
    val price: String,
    val priceAmountMicros: Long,
    val priceCurrencyCode: String,
    val originalPrice: String,
    val originalPriceAmountMicros: Long,
    val title: String,
    val description: String,
    val subscriptionPeriod: String,
    val freeTrialPeriod: String,
    val introductoryPrice: String,
    val introductoryPriceAmountMicros: Long,
    val introductoryPricePeriod: String,
    val introductoryPriceCycles: Int,
    val iconUrl: String
)
