/*
 * Turns a successful receipt validation into shared state and events. It stores
 * Kairos.subscriptionValidation from the first subscription, publishes event type -1950915365 and
 * then PAYWALL_PURCHASE_SUCCESS. It also clears Kairos.onCloseInfo so the next page request
 * carries no close info.
 */
package kairos.core

import com.teldetro.ploutos.model.PurchaseResponse
import kairos.core.helper.KairosEventHelper
import kairos.core.models.EventHubRequest
import kairos.core.models.KairosEvent
import kairos.core.models.SubscriptionDetail
import kairos.core.models.SubscriptionResponse
import kairos.core.models.SubscriptionValidation
import manager.eventbus.EventBus
import manager.eventbus.EventModel
import manager.purchasekit.ValidationType

internal class ValidateReceiptSuccess(private val type: ValidationType) : (PurchaseResponse) -> Unit {
    override fun invoke(response: PurchaseResponse) {
        // Only the first subscription is read; with no subscriptions, purchaseValidated is false and
        // expirationDate is null.
        val item = response.data?.subscriptions?.firstOrNull()
        // validationRequestSuccessful is always true here, whatever the response holds.
        Kairos.subscriptionValidation =
            SubscriptionValidation(
                validationRequestSuccessful = true,
                purchaseValidated = item?.inPremiumPeriod == 1,
                expirationDate = item?.expiresDateTime
            )

        EventBus.publish(
            EventModel(
                type = -1950915365,
                data = ""
            )
        )

        // responseData is null when data, subscriptions or products is null; return@let leaves
        // only the first let.
        val responseData = response.data?.let {
            SubscriptionDetail(
                subscriptions = it.subscriptions ?: return@let null,
                products = it.products ?: return@let null
            )

        }?.let {
            SubscriptionResponse(
                type = type,
                result = it
            )

        }

        // The success event is published even when responseData is null.
        EventBus.publish(
            EventModel(
                type = KairosEvent.PAYWALL_PURCHASE_SUCCESS.value,
                data = responseData
            )
        )
        Kairos.onCloseInfo = null

        // purchaseAttemptSucceeded is sent only when both subscriptions and products were present.
        responseData?.let {
            KairosEventHelper.sendEventWithProduct(
                "purchaseAttemptSucceeded", EventHubRequest(
                    Kairos.pageId,
                    Kairos.pageProduct, null
                )
            )
        }
    }

}
