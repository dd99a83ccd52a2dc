/*
 * Pairs a required ValidationType with a required SubscriptionDetail result.
 */
package kairos.core.models

import manager.purchasekit.ValidationType

data class SubscriptionResponse(
    val type: ValidationType,
    val result: SubscriptionDetail
)
