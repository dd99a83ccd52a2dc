/*
 * Suspends while PurchaseKit consumes the product with the given id.
 */
package kairos.core

import manager.purchasekit.PurchaseKit

suspend fun consumeProduct(productId: String) {
    PurchaseKit.consumeProduct(productId)
}
