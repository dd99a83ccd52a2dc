package com.teldetro.ploutos.model

/** One subscription of a verified receipt; [inPremiumPeriod] is 1 while it grants premium. */
data class PurchaseSubscriptionItem(
    val inPremiumPeriod: Int = 0,
    val expiresDateTime: String? = null
)
