/*
 * Mutable purchase record where most fields may be null; kairosApplicationId defaults to zero
 * instead.
 */
package com.teldetro.ploutos.model

data class PurchaseItem(
    var uuid: String? = null,
    var purchaseData: String? = null,
    var appVersion: String? = null,
    var purchaseProvider: String? = null,
    var kairosTestPageId: Int? = null,
    var kairosApplicationId: Int = 0,
)
