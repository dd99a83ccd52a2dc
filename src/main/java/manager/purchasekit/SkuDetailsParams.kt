package manager.purchasekit

/** A product query: the ids in [skuList] of type [skuType] ("subs" or "inapp"). */
data class SkuDetailsParams(val skuList: List<String>, val skuType: String)
