/*
 * Mutable holder of subscription and product lists; each instance gets its own empty ArrayList by
 * default.
 */
package kairos.core.models

import com.teldetro.ploutos.model.ProductItem
import com.teldetro.ploutos.model.PurchaseSubscriptionItem

data class SubscriptionDetail(
    var subscriptions: ArrayList<PurchaseSubscriptionItem> = ArrayList(),
    var products: ArrayList<ProductItem> = ArrayList()
)
