/*
 * Handles registration errors by forwarding every error, and for code 11600 also reporting event
 * 10303 and publishing a paywall failure event.
 */
package kairos.core

import kairos.core.models.KairosEvent
import kairos.core.models.PaywallFailureResponse

import manager.eventbus.EventBus
import manager.eventbus.EventModel

object KairosRegisterErrorHandler : (String) -> Unit {

    override fun invoke(error: String) {
        Kairos.onKairosErrorFunc(error)
        // Only 11600 triggers the failure event, and any other code is just forwarded.
        if (error == "11600") {
            Kairos.kairosEventListener("10303")
            EventBus.publish(
                EventModel(
                    KairosEvent.PAYWALL_RESPONSE_FAILURE.value,
                    PaywallFailureResponse(
                        "10303",
                        "DeepWall Properties Not Set"
                    )
                )
            )
        }
    }
}
