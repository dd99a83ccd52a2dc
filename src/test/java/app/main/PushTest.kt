/*
 * Sends pushes carrying a hermes JSON payload to HermesFirebaseMessagingService under Robolectric,
 * then checks where a tap on the resulting notification leads. tapPush delivers the message, runs
 * the main looper so the notification gets posted, and returns the intent saved in its content
 * PendingIntent. The campaign test then launches SplashActivity with that intent and lets AppHost
 * run the activities it starts until the paywall opens. StubServerRule's backends record the
 * counted click and the sent push token. Koin's global context, read here for Cache, AresLanding
 * and Repository, is stopped after each test.
 */
package app.main

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.core.os.bundleOf
import app.main.data.network.AresResponse
import app.main.data.repositories.Repository
import app.main.ui.main.MainActivity
import app.main.ui.splash.SplashActivity
import app.main.utils.cache.Cache
import com.teldetro.ares.landing.AresLanding
import com.teldetro.ares.landing.LandingActivity
import com.teldetro.ares.landing.PlayServicesOnDevice
import com.teldetro.desk360.view.activity.Desk360BaseActivity
import com.teldetro.hermes.HermesFirebaseMessagingService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.AppBackend
import stubserver.HermesBackend
import stubserver.StubServerRule

/** Push messages through the app's receiver: their notifications, a campaign's paywall, a ticket, the push token. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [PlayServicesOnDevice::class], instrumentedPackages = ["com.google.android.gms.common"])
class PushTest {
    @get:Rule
    val stub = StubServerRule()

    private val host = AppHost()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is a getter, so Cache is resolved from the global Koin context on every read rather
     * than once at construction.
     */
    private val cache get() = GlobalContext.get().koin.get<Cache>()
    /**
     * The service is built and created directly, so the test can call onMessageReceived and
     * onNewToken itself.
     */
    private val service = Robolectric.buildService(HermesFirebaseMessagingService::class.java).create().get()

    @After
    fun tearDown() {
        stopKoin()
    }

    /** Sends a push with that payload and gives the intent that tapping its notification starts. */
    private fun tapPush(hermes: String): Intent {
        // The bundle is shaped like a delivered FCM message; the title key here is what the
        // assertion below reads back from the notification.
        service.onMessageReceived(com.google.firebase.messaging.RemoteMessage(bundleOf(
            "hermes" to hermes, "google.message_id" to "m1", "gcm.n.e" to "1", "gcm.n.title" to "Sale"
        )))
        // Runs the queued main-thread work so the notification exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if the push posted no notification or more than one.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Sale", shadowOf(notification).contentTitle)
        // The shadow exposes the Intent saved in the PendingIntent, which shows the activity a tap
        // would start without tapping.
        return shadowOf(notification.contentIntent).savedIntent
    }

    @Test
    fun campaignPushWithATaskOpensSplashWithItsPaywallCountsTheClickAndTheNewTokenIsSentOnStart() {
        // The new token is written to the cache here, and reaching the backend is checked later,
        // after the splash has run.
        service.onNewToken("push-token-1")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("push-token-1", cache.fcmToken)

        val tapped = tapPush("""{"notification_campaign":"spring","taskId":31}""")
        assertEquals(SplashActivity::class.java.name, tapped.component?.className)
        Robolectric.buildActivity(SplashActivity::class.java, tapped).setup()
        // Waits until the splash has started LandingActivity, with MainActivity listed in
        // notCreated.
        host.runUntil("campaign paywall", notCreated = setOf(MainActivity::class.java.name)) { host.startedOf<LandingActivity>() != null }
        // The payload's notification_campaign value becomes AresLanding's action.
        assertEquals("spring", GlobalContext.get().koin.get<AresLanding>().action)
        // The Hermes backend counts clicks by the payload's taskId, here 31.
        host.runUntil("task click counted") { stub.backend(HermesBackend::class.java).clicks(31) == 1 }
        // The app backend finds the device by the cached auth token and compares the push token
        // stored for it.
        host.runUntil("push token sent") { stub.backend(AppBackend::class.java).deviceByToken(cache.token)?.pushToken == "push-token-1" }
        // the answer's body is not read, so a sent token counts as a success
        assertTrue(runBlocking { GlobalContext.get().koin.get<Repository>().sendToken("push-token-2") } is AresResponse.Success)
    }

    @Test
    fun ticketPushOpensThatTicket() {
        // The ticket id arrives as a JSON string and is passed through unchanged as a string
        // extra.
        val tapped = tapPush("""{"ticket_id": "7"}""")
        assertEquals(Desk360BaseActivity::class.java.name, tapped.component?.className)
        assertEquals("7", tapped.getStringExtra(Desk360BaseActivity.EXTRA_TICKET_ID))
    }
}
