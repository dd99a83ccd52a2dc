/*
 * Sends analytics events through EventHubCore, skipping any event name in a disabled list. Every
 * payload has the same meta block holding the API key from initEventHelper and the test page id.
 * The product and reason senders each add one extra key. initEventHelper should run before any
 * send, or the key stays empty.
 */
package kairos.core.helper

import com.android.eventhubcore.EventHubCore
import kairos.core.models.EventHubRequest

object KairosEventHelper {
    
    private var apiKey = ""
    /**
     * A null list means no event is disabled, because isDisableEvent then returns false.
     */
    private var disabledEvent : ArrayList<String>? = ArrayList()

    private const val producerId = "PRODUCER_ID_PLACEHOLDER"
    private const val producerSecret = "PRODUCER_SECRET_PLACEHOLDER_KEY0" // an AES key: 16, 24 or 32 bytes

    fun initEventHelper(apiKey : String) {
        this.apiKey = apiKey
    }

    fun setDisabledEvent(disabledEvent: ArrayList<String>?) {
        // This keeps the caller's list rather than a copy, so later changes to that list change
        // which events are skipped.
        this.disabledEvent = disabledEvent
    }
    
    /**
     * The page sender's payload has only meta and page.
     */
    fun sendEventWithPage(eventName: String, eventRequest: EventHubRequest) {
        val payload = mapOf(
            "meta" to mapOf(
                "kairos" to mapOf(
                    "clientApiSecretKey" to apiKey
                )
            ),
            "page" to mapOf("testPageId" to eventRequest.testPageId)
        )

        // The payload is built before this check, so a disabled event still costs the map
        // allocation but sends nothing.
        if (!isDisableEvent(eventName)) EventHubCore.sendEvent(
            eventName,
            payload,
            producerId,
            producerSecret,
            null
        )
    }

    fun sendEventWithProduct(eventName: String, eventRequest: EventHubRequest) {
        val payload = mapOf(
            "meta" to mapOf(
                "kairos" to mapOf(
                    "clientApiSecretKey" to apiKey
                )
            ),
            "page" to mapOf("testPageId" to eventRequest.testPageId),
            "product" to eventRequest.product
        )

        if (!isDisableEvent(eventName)) EventHubCore.sendEvent(
            eventName,
            payload,
            producerId,
            producerSecret,
            null
        )
    }

    fun sendEventWithReason(eventName: String, eventRequest: EventHubRequest) {
        val payload = mapOf(
            "meta" to mapOf(
                "kairos" to mapOf(
                    "clientApiSecretKey" to apiKey
                )
            ),
            "page" to mapOf("testPageId" to eventRequest.testPageId),
            "reason" to eventRequest.error
        )

        if (!isDisableEvent(eventName)) EventHubCore.sendEvent(
            eventName,
            payload,
            producerId,
            producerSecret,
            null
        )
    }

    private fun isDisableEvent(eventName: String): Boolean {
        return disabledEvent?.contains(eventName) ?: false
    }
}
