package com.teldetro.hermes

import app.main.App
import org.junit.After
import org.koin.core.context.stopKoin
import org.robolectric.annotation.Config
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import androidx.core.os.bundleOf
import com.teldetro.hermes.common.model.RemoteMessage
import com.teldetro.hermes.core.Hermes
import com.teldetro.hermes.core.HermesReceiver
import com.teldetro.hermes.core.interfaces.HermesRegisterListener
import java.util.concurrent.LinkedBlockingQueue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.HermesBackend
import stubserver.StubServerRule

@RunWith(RobolectricTestRunner::class)
// The app's own push receiver hears these broadcasts too, so the app runs as it does on a device.
@Config(application = App::class)
class HermesTest {
    @get:Rule
    val stub = StubServerRule()

    @After
    fun tearDown() {
        // Koin's context is global to the JVM and outlives the App Robolectric builds per test;
        // stopping it gives the next test a clean one.
        stopKoin()
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * create() runs the service's onCreate before the tests call its callbacks.
     */
    private val service = Robolectric.buildService(HermesFirebaseMessagingService::class.java).create().get()
    private val events = LinkedBlockingQueue<String>()

    /** Runs the main looper until [done]. */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        // Unlike the other loops, this idles before each check, so a condition met by a queued
        // task is seen on the first pass.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("no $what")
    }

    /** Runs the main looper until [event] is heard. */
    private fun await(event: String) = waitFor(event) { events.poll() == event }

    @Test
    fun dataMessageIsBroadcastInsideTheApp() {
        val hermes = """{"notification_campaign":"spring"}"""
        // "gcm.n.e" set to 1 makes Firebase's RemoteMessage carry a notification, so the title and
        // sticky flag come through.
        service.onMessageReceived(com.google.firebase.messaging.RemoteMessage(bundleOf(
            "hermes" to hermes, "google.message_id" to "m1", "gcm.n.e" to "1", "gcm.n.title" to "Sale", "gcm.n.sticky" to "1"
        )))

        // single() also proves nothing else was broadcast.
        val broadcast = shadowOf(app).broadcastIntents.single()
        assertEquals("hermes.action.MESSAGING_EVENT", broadcast.action)
        assertEquals(app.packageName, broadcast.`package`)
        assertEquals("new_message", broadcast.getStringExtra("action"))
        val message = broadcast.getParcelableExtra<RemoteMessage>("notification")!!
        assertEquals(mapOf("hermes" to hermes), message.data)
        assertEquals("m1", message.messageId)
        assertEquals("Sale", message.notification?.title)
        assertTrue(message.notification!!.isSticky)
    }

    @Test
    fun newTokenIsRegisteredWithThePushService() {
        // The stub backend keys the pushed token by this ANDROID_ID.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-7")
        val receiver = object : HermesReceiver() {
            override val smallIcon = android.R.drawable.ic_dialog_info
            override fun defaultNotificationChannelId(context: Context) = "push"
            override fun defaultNotificationChannelName(context: Context) = "Push"
            override fun launcherIntent(context: Context, remoteMessage: RemoteMessage) = Intent()
        }
        // The broadcast is scoped to the app's package, so a receiver that is not exported still
        // hears it.
        app.registerReceiver(receiver, IntentFilter("hermes.action.MESSAGING_EVENT"), Context.RECEIVER_NOT_EXPORTED)
        Hermes.init(app, object : HermesRegisterListener {
            override fun registerSuccess() { events.add("registered") }
            override fun registerFailure() { events.add("failed") }
        })

        service.onNewToken("token-1")
        // await takes one event off the queue per check and drops any that don't match.
        await("registered")

        assertEquals("token-1", stub.backend(HermesBackend::class.java).token("device-7"))
    }

    @Test
    fun launchFromNotificationGivesItsCampaignAndCountsTheClick() {
        val extras = bundleOf("hermes" to """{"notification_campaign":"spring","taskId":42}""")
        val parsed = mutableListOf<Bundle>()

        Hermes.processBundle(app, extras, { events.add("processed") }, { parsed += it; false })
        // processed before the click is sent: the caller resets the campaign as soon as this returns
        assertEquals("processed", events.poll())

        assertEquals(listOf(extras), parsed)
        assertEquals("spring", Hermes.getNotificationCampaign())
        // The click is sent after processBundle returns, so it is polled for; the next line checks
        // it went out only once.
        waitFor("the task's click") { stub.backend(HermesBackend::class.java).clicks(42) > 0 }
        assertEquals(1, stub.backend(HermesBackend::class.java).clicks(42))
        Hermes.resetNotificationCampaign()
        assertEquals("", Hermes.getNotificationCampaign())
    }
}
