/*
 * Holds a success flag, error details and data, which defaults to a new PurchaseSubscription
 * rather than null.
 */
package com.teldetro.ploutos.model

data class PurchaseResponse (
    var success: Boolean? = null,
    val errorCode: Int? = null,
    val errorMessage: String? = null,
    var data: PurchaseSubscription? = PurchaseSubscription()
)
