/*
 * One store order for a product, with a refund flag and an optional cancellation time.
 */
package com.teldetro.ploutos.model

data class ProductItem(
    val id: Int,
    val storeOrderId: String,
    val productCode: String,
    val cancellationDateTime: String?,
    val isRefunded: Int,
    val price: Double
)
