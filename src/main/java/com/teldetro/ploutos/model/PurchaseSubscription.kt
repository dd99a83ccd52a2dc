package com.teldetro.ploutos.model

/** The data of a verified receipt: its subscriptions and in-app products; either list may be absent. */
data class PurchaseSubscription(
    var subscriptions: ArrayList<PurchaseSubscriptionItem>? = null,
    var products: ArrayList<ProductItem>? = null
)
