package com.android.eventhubcore

import android.app.Application
import com.android.eventhubcore.data.EventHubEnvironment
import com.android.eventhubcore.data.EventSendingCompletionListener
import com.google.gson.JsonObject
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubserver.EventHubBackend
import stubserver.StubServerRule

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventHubTest {
    @get:Rule
    val stub = StubServerRule()

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Producer credentials come from system properties rather than the source.
     */
    private val producerId = System.getProperty("key.eventhub.producer_id")
    private val producerSecret = System.getProperty("key.eventhub.producer_secret")
    /**
     * Listener callbacks arrive on other threads; the queue hands them to the test in order.
     */
    private val outcomes = LinkedBlockingQueue<String>()

    private fun listener(name: String) = object : EventSendingCompletionListener {
        override fun onSuccess() { outcomes.add("sent:$name") }
        override fun onFail(errorCode: Int, reason: String, errorMessage: String) { outcomes.add("failed:$name:$errorCode") }
    }

    /**
     * Polls the hub's events every 20 ms for up to 20 s. It returns null on timeout so the caller
     * asserts with a message.
     */
    private fun hubEvent(accept: (JsonObject) -> Boolean): JsonObject? {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            stub.backend(EventHubBackend::class.java).events().firstOrNull(accept)?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    @Test
    fun sendEventReachesTheHubDecryptableAndTheSixthQuickEventIsRefused() {
        EventHubCore.initEventHub(app, EventHubEnvironment.SANDBOX)
        // Set before sending, so meta.device.uuid carries "device-1".
        EventHubCore.setEventHubUserProperties("device-1", "US", "en")

        EventHubCore.sendEvent("paywall.opened", mapOf("screen" to "gift"), producerId, producerSecret, listener("opened"))
        assertEquals("sent:opened", outcomes.poll(20, TimeUnit.SECONDS))
        // single(): this first event is the only one the hub has so far.
        val opened = stub.backend(EventHubBackend::class.java).events().single()
        assertEquals("paywall.opened", opened["event"].asString)
        assertEquals("gift", opened.getAsJsonObject("data")["screen"].asString)
        val device = opened.getAsJsonObject("meta").getAsJsonObject("device")
        assertEquals("device-1", device["uuid"].asString)
        assertEquals(app.packageName, opened.getAsJsonObject("meta").getAsJsonObject("application")["bundleId"].asString)

        // six of one event in a burst: the burst limit (5) turns the sixth away and reports it once
        for (n in 1..6) {
            EventHubCore.sendEvent("paywall.tap", mapOf("n" to n), producerId, producerSecret, listener("tap$n"))
        }
        val report = hubEvent { it["event"].asString == "janus.rateLimit.exceeded" }
        assertNotNull("the hub got the rate limit report", report)
        // The report arrives at the hub as an event of its own, with data.limit "event".
        assertEquals("event", report!!.getAsJsonObject("data")["limit"].asString)

        val heard = mutableListOf<String>()
        // Collects outcomes until none comes for 3 s.
        while (true) heard += outcomes.poll(3, TimeUnit.SECONDS) ?: break
        val taps = stub.backend(EventHubBackend::class.java).events()
            .filter { it["event"].asString == "paywall.tap" }.map { it.getAsJsonObject("data")["n"].asInt }
        // Sorted, since the burst may reach the hub out of order.
        assertEquals("the first five quick events go through", listOf(1, 2, 3, 4, 5), taps.sorted())
        assertFalse("the sixth quick event is refused: $taps", 6 in taps)
        assertFalse("the refused event reports no success: $heard", "sent:tap6" in heard)
        // The sets match, so the refused sixth got no listener callback at all, neither success
        // nor failure.
        assertEquals(taps.map { "sent:tap$it" }.toSet(), heard.toSet())
    }
}
