package hera

import android.app.Application
import android.os.Looper
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import com.google.android.gms.ads.AdView
import hera.event.AdListener
import hera.models.AdConfig
import hera.models.HeraUserProperties
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.HeraBackend
import stubserver.StubServerRule

@RunWith(RobolectricTestRunner::class)
class HeraTest {
    @get:Rule
    val stub = StubServerRule()

    private val app: Application = RuntimeEnvironment.getApplication()
    private val events = LinkedBlockingQueue<String>()
    private val listener = object : AdListener {
        override fun onHeraReady() { events.add("ready") }
        override fun onAdLoaded(config: AdConfig) { events.add("loaded:${config.action}") }
        override fun onAdShown(config: AdConfig) { events.add("shown:${config.action}") }
        override fun onAdClosed(config: AdConfig) { events.add("closed:${config.action}") }
        override fun onAdFailed(config: AdConfig, message: String?) { events.add("failed:${config.action}:$message") }
    }
    private lateinit var controller: ActivityController<ComponentActivity>
    private val activity get() = controller.get()

    @Before
    fun setUp() {
        listener.addHeraObserver()
        Hera.init(app, System.getProperty("key.hera.app_key"), true)
        controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
    }

    @After
    fun tearDown() {
        // Hera is a shared object, so the block flag a test set must not carry into the next test.
        Hera.canShowInterstitialAd(true)
        controller.pause().stop().destroy()
        // Otherwise later tests would also feed this instance's queue.
        listener.removeHeraObserver()
    }

    /** Runs the main looper until the listener hears [event]; returns the events heard before it. */
    private fun await(event: String): List<String> {
        // Events after the awaited one stay queued for the next await.
        val before = mutableListOf<String>()
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // A quiet 20 ms just loops; the looper is idled again before the next poll.
            val next = events.poll(20, TimeUnit.MILLISECONDS) ?: continue
            if (next == event) return before
            before += next
        }
        throw AssertionError("no $event; heard $before")
    }

    private fun start(deviceId: String, extraData: Map<String, Any>? = null) {
        Hera.setUserProperties(HeraUserProperties(deviceId, "US", "en", mapOf("network" to "organic"), extraData))
        await("ready")
        // first_ad_time is 0, and TimeCheck lets the first ad through only a millisecond later
        Thread.sleep(5)
    }

    @Test
    fun setUserPropertiesFetchesTheConfigAndStartsItsProvider() {
        // extraData here is sent along with the device; device-4 shows that is_premium true
        // changes the provider.
        start("device-1", mapOf("is_premium" to 0, "landing_loading_count" to 1))

        assertTrue(Hera.isReady)
        val device = stub.backend(HeraBackend::class.java).device("device-1")
        assertEquals("admob", device.provider)
        assertEquals("android", device.platform)
        assertEquals("US", device.country)
        // The device type is the screen density bucket name.
        assertTrue(device.deviceType.endsWith("dpi"))
        assertEquals("organic", device.advertiseAttributions.get("network").asString)
    }

    @Test
    fun interstitialGoesThroughTheProviderUnlessBlockedAndIsCounted() {
        start("device-2")

        // blocked: closed at once, never shown, not counted
        Hera.loadAd(activity, AdConfig.InterstitialAd("textClosed"))
        await("loaded:textClosed")
        Hera.canShowInterstitialAd(false)
        Hera.showAd(activity, AdConfig.InterstitialAd("textClosed"))
        // Blocked: closed comes without shown, and the count stays 0.
        assertFalse(await("closed:textClosed").contains("shown:textClosed"))
        assertEquals(0, Hera.getAdShownTimeToday("textClosed"))

        Hera.canShowInterstitialAd(true)
        Hera.loadAd(activity, AdConfig.InterstitialAd("textClosed"))
        await("loaded:textClosed")
        Hera.showAd(activity, AdConfig.InterstitialAd("textClosed"))
        assertTrue(await("closed:textClosed").contains("shown:textClosed"))
        assertEquals(1, Hera.getAdShownTimeToday("textClosed"))
        // A null action counts shows of all actions today.
        assertEquals(1, Hera.getAdShownTimeToday(null))

        // the next one waits for the interval, unless its action ignores the timer
        Hera.showAd(activity, AdConfig.InterstitialAd("galleryClicked"))
        // The second interstitial inside the interval fails with exactly this message.
        await("failed:galleryClicked:Interval limit")
        Hera.showAd(activity, AdConfig.InterstitialAd("limitClosed"))
        assertTrue(await("closed:limitClosed").contains("shown:limitClosed"))
        assertEquals(2, Hera.getAdShownTimeToday(null))
    }

    @Test
    fun bannerIsShownIntoTheView() {
        start("device-3")
        val container = FrameLayout(activity)
        // The banner needs a container that is attached to the window.
        activity.setContentView(container)

        Hera.loadAd(activity, AdConfig.BannerAd("bottom"))
        await("loaded:bottom")
        Hera.showAd(activity, AdConfig.BannerAd("bottom"), container)
        // The banner is added through posted work.
        shadowOf(Looper.getMainLooper()).idle()

        val banner = container.findViewWithTag<AdView>("HERA_BANNER")
        assertEquals("ca-app-pub-3940256099942544/6300978111", banner.adUnitId)
    }

    @Test
    fun premiumDeviceGetsTheNoneProviderThatLoadsAndClosesAtOnce() {
        start("device-4", mapOf("is_premium" to true))
        assertEquals("NONE", stub.backend(HeraBackend::class.java).device("device-4").provider)

        Hera.loadAd(activity, AdConfig.InterstitialAd("textClosed"))
        await("loaded:textClosed")
        Hera.showAd(activity, AdConfig.InterstitialAd("textClosed"))
        // The NONE provider closes without showing and counts nothing.
        assertFalse(await("closed:textClosed").contains("shown:textClosed"))
        assertEquals(0, Hera.getAdShownTimeToday(null))
    }
}
