/*
 * Turns a successful receipt verification into shared state and events. It stores
 * Kairos.subscriptionValidation from the first subscription, publishes event type -1950915365 and
 * then PAYWALL_PURCHASE_SUCCESS.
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

internal class VerifyReceiptSuccess(private val type: ValidationType) : (PurchaseResponse) -> Unit {
    override fun invoke(response: PurchaseResponse) {
        // Only the first subscription counts; inPremiumPeriod must equal 1 for purchaseValidated to be true.
        val item = response.data?.subscriptions?.firstOrNull()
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

        // Null when data, subscriptions or products is null; the success event is still published
        // with that null.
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

        EventBus.publish(
            EventModel(
                type = KairosEvent.PAYWALL_PURCHASE_SUCCESS.value,
                data = responseData
            )
        )

        // Unlike ValidateReceiptSuccess, this leaves Kairos.onCloseInfo unchanged and sends
        // purchaseAttemptSucceeded only when responseData exists.
        responseData?.let {
            KairosEventHelper.sendEventWithProduct("purchaseAttemptSucceeded", EventHubRequest(
                Kairos.pageId,
                Kairos.pageProduct, null))
        }
    }

}
