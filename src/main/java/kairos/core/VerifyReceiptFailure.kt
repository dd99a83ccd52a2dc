/*
 * Turns a failed receipt verification into a purchase-failed result. It publishes
 * PAYWALL_PURCHASE_FAILED with the error's reason and code, an empty productId and isRestore
 * false, and sends purchaseAttemptFailed with Kairos's current page and product.
 */
package kairos.core

import com.teldetro.ploutos.model.ErrorResponse
import kairos.core.helper.KairosEventHelper
import kairos.core.helper.LogHelper
import kairos.core.models.EventHubRequest
import kairos.core.models.KairosEvent
import kairos.core.models.KairosPurchaseFailedInfo
import kairos.core.models.SubscriptionErrorResponse
import manager.eventbus.EventBus
import manager.eventbus.EventModel
import manager.purchasekit.ValidationType

internal class VerifyReceiptFailure(private val type: ValidationType) : (ErrorResponse?) -> Unit {
    override fun invoke(response: ErrorResponse?) {
        LogHelper.logDebug("ERROR", response.toString())
        val errorResponse = SubscriptionErrorResponse(
            type,
            KairosPurchaseFailedInfo(
                productId = "",
                message = response?.reason,
                code = response?.errorCode,
                isRestore = false
            )
        )

        EventBus.publish(
            EventModel(
                type = KairosEvent.PAYWALL_PURCHASE_FAILED.value,
                data = errorResponse
            )
        )
        KairosEventHelper.sendEventWithProduct("purchaseAttemptFailed", EventHubRequest(
            Kairos.pageId,
            Kairos.pageProduct, null))
    }

}
