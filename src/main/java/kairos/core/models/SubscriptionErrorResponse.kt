/*
 * Pairs a required ValidationType with a required KairosPurchaseFailedInfo result.
 */
package kairos.core.models

import manager.purchasekit.ValidationType

data class SubscriptionErrorResponse(
    val type: ValidationType,
    val result: KairosPurchaseFailedInfo
)
