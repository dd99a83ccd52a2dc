/*
 * Handles a failed paywall response in a fixed order. It closes the holder activity, publishes
 * PAYWALL_RESPONSE_RECEIVED, reports "10101" to the listener, sends viewFailed with "Response
 * Error" and the requested action, and finally passes the raw error text to errorFunc.
 */
package kairos.core

import kairos.core.helper.KairosEventHelper
import kairos.core.models.EventHubRequest
import kairos.core.models.EventHubRequestFail
import kairos.core.models.KairosEvent
import manager.eventbus.EventBus
import manager.eventbus.EventModel

internal class PaywallErrorHandler(
    private val action: String,
    private val errorFunc: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(error: String) {
        Kairos.closeActivity()
        EventBus.publish(
            EventModel(
                eventName = KairosEvent.PAYWALL_RESPONSE_RECEIVED.value,
                data = ""
            )
        )
        Kairos.kairosEventListener("10101")
        KairosEventHelper.sendEventWithReason("viewFailed", EventHubRequest(
            Kairos.pageId,
            null, EventHubRequestFail(
                "Response Error",
                "10101",
                action
            )
        )
        )
        errorFunc.invoke(error)
    }

}
