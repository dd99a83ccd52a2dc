/*
 * Runs AresLanding end to end against the stub backends. startLanding adds the landing wiring to
 * Koin, inits NetworkFactory with a device id and waits for InitResponse on AresBus; it then inits
 * and configures AresLanding on a host activity and waits for LandingReady. With Kairos off,
 * showLanding opens LandingActivity from the server's landing. With Kairos on, pages come from
 * KairosBackend and render in SDKActivity, and a web purchase hands off to ZotloWebViewActivity.
 * Events from AresBus and EventBus are gathered into lists from construction on and read by the
 * assertions; both subscriptions are disposed and Koin stopped after each test.
 */
package com.teldetro.ares.landing

import android.os.Looper
import android.view.View
import java.time.Duration
import org.robolectric.shadows.ShadowToast
import androidx.appcompat.app.AppCompatActivity
import app.main.AppHost
import com.teldetro.ares.CoreTestApp
import com.teldetro.ares.data.model.AresModelWrapper
import com.teldetro.ares.network.NetworkFactory
import com.teldetro.aresbus.AresBus
import java.util.concurrent.CopyOnWriteArrayList
import com.facebook.react.bridge.WritableNativeMap
import kairos.KairosHeadlessHolderActivity
import kairos.core.models.KairosEvent
import kairos.core.react.SDKActivity
import manager.eventbus.EventBus
import manager.zotlo.models.ZotloPurchaseFailed
import manager.zotlo.ui.ZotloWebViewActivity
import manager.zotlo.utils.ZotloEvent
import manager.eventbus.EventModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.KairosBackend
import stubserver.StubServerRule
import stubserver.ZotloBackend

@RunWith(RobolectricTestRunner::class)
@Config(application = CoreTestApp::class, shadows = [PlayServicesOnDevice::class], instrumentedPackages = ["com.google.android.gms.common"])
class PaywallTest {
    @get:Rule
    val stub = StubServerRule()

    private val app = RuntimeEnvironment.getApplication() as CoreTestApp
    /**
     * Events may be published off the test thread; the copy-on-write lists let the assertions
     * iterate while new events arrive.
     */
    private val aresEvents = CopyOnWriteArrayList<Any>()
    private val busEvents = CopyOnWriteArrayList<EventModel>()
    /**
     * The subscriptions are made at construction, before any call below, so the InitResponse and
     * LandingReady waits cannot miss their events.
     */
    private val aresListener = AresBus.publisher.subscribe { aresEvents.add(it) }
    private val busListener = EventBus.subscribe { busEvents.add(it) }
    private val appHost = AppHost()

    @After
    fun tearDown() {
        aresListener.dispose()
        busListener.dispose()
        stopKoin()
    }

    /** Runs the main looper as the host does, creating each activity the code starts, until [done]. */
    private fun runUntil(what: String, done: () -> Boolean) = appHost.runUntil(what, timeoutMs = 30_000, done = done)

    /**
     * Returns LandingResult statuses in the order they were published, picked out by the wrapper's
     * name matching the class's simple name.
     */
    private fun landingResults() = aresEvents.filterIsInstance<AresModelWrapper>()
        .filter { it.name == LandingResult::class.java.simpleName }.map { (it.model as LandingResult).status }

    /** The app's landing wiring: AresLanding with its video cache, the landing screen's view model. */
    private fun startLanding(deviceId: String, kairosEnabled: Boolean): Pair<AresLanding, AppCompatActivity> {
        val factory = NetworkFactory("https://service.example/api", app, false, System.getProperty("key.app.service_security_code"))
        // These modules are added to the running Koin context, and AresLanding resolves
        // NetworkFactory and VideoCacheProvider from them.
        loadKoinModules(module {
            single { factory }
            single { VideoCacheProvider(app, get()) }
            single {
                AresLanding(app, get(), System.getProperty("key.kairos.api_key"), false, "payment-init")
                    .apply { videoCacheProvider = get() }
            }
            viewModel { LandingViewModel(get(), get()) }
        })
        // init sends the device's init request; its InitResponse is awaited before AresLanding is
        // used.
        factory.init(deviceId)
        runUntil("init") { aresEvents.any { it is AresModelWrapper && it.name == "InitResponse" } }
        val landing = GlobalContext.get().koin.get<AresLanding>()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Every test here goes through this line, so ploutosEnable is off throughout.
        landing.init(kairosEnabled, ploutosEnable = false)
        landing.configure(host, "en", "US", deviceId)
        // LandingReady follows configure for both Kairos settings these tests use.
        runUntil("Kairos ready") { aresEvents.any { it is AresModelWrapper && it.name == "LandingReady" } }
        return landing to host
    }

    /** showLanding with Kairos off: the landing screen the server names, once it is up. */
    private fun openServerLanding(deviceId: String): LandingActivity {
        val (landing, host) = startLanding(deviceId, kairosEnabled = false)
        // Set by the error callback, so the wait stops early when no landing opens and the !!
        // below then fails instead of timing out.
        var error = false
        landing.showLanding("Startup", LandingType.STARTUP, host, 123) { error = true }
        runUntil("landing screen") { error || appHost.startedOf<LandingActivity>() != null }
        return appHost.startedOf<LandingActivity>()!!
    }

    @Test
    fun withoutKairosTheServersLandingOpensAndItsCloseReturnsClosed() {
        val screen = openServerLanding("device-landing")
        val texts = AppHost.texts(screen.window.decorView)
        // Texts are gathered from the whole view tree, and the failure message lists what was
        // found.
        assertTrue(texts.toString(), texts.containsAll(listOf("Translate everything you see", "Unlimited scans, no ads", "Scan without limits")))
        // the close mark shows after the server's delay
        val close = screen.findViewById<View>(R.id.iv_cancel)
        assertEquals(View.INVISIBLE, close.visibility)
        // Three seconds of looper time are enough for that delay, as the next assertion checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(View.VISIBLE, close.visibility)
        close.performClick()
        assertTrue(screen.isFinishing)
        // Closing finishes the screen with CLOSED's result code and publishes exactly one
        // LandingResult.
        assertEquals(LANDINGSTATUS.CLOSED.resultCode, shadowOf(screen).resultCode)
        assertEquals(listOf(LANDINGSTATUS.CLOSED), landingResults())
    }

    @Test
    fun buyingWithNoStoreAnswerLeavesTheUserUnpaidAndAnEmptyRestoreSaysSo() {
        val screen = openServerLanding("device-buyer")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        screen.findViewById<View>(R.id.btn_action).performClick()
        runUntil("buy click") { aresEvents.any { it is AresModelWrapper && it.name == "ARES_CLICKED_BUY_BUTTON" } }
        // With no store answer, two more seconds pass without the screen finishing, any result
        // being published or a subscription reaching the backend.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue("no purchase ends the landing", !screen.isFinishing && landingResults().isEmpty())
        assertTrue(aresEvents.none { it is AresModelWrapper && it.name == "BackendSubscriptionResult" })
        // isPremium stays at the default of 0 that read falls back to.
        assertEquals(0, app.cacheManager.read("isPremium", 0))

        screen.findViewById<View>(R.id.tv_restore).performClick()
        // The restore answer comes back asynchronously, so the test waits for the toast.
        runUntil("restore message") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("There is no purchase to restore.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun withKairosThePageOpensInTheRendererAndClosingItPublishesClosed() {
        val (landing, host) = startLanding("device-kairos", kairosEnabled = true)
        val kairos = stub.backend(KairosBackend::class.java)

        // an action the server does not show: nothing opens, and the holder closes even when it is
        // created only after the page's answer
        landing.showLanding("Settings", LandingType.OTHER, host, 123) {}
        val holderName = setOf(KairosHeadlessHolderActivity::class.java.name)
        // The holder is listed in notCreated, so it is built by hand below only after DO_NOT_OPEN
        // has been published.
        appHost.runUntil("not shown", notCreated = holderName) { landingResults().contains(LANDINGSTATUS.DO_NOT_OPEN) }
        // Built from the intent showLanding started; it finishes right after creation because no
        // page is shown.
        val holder = Robolectric.buildActivity(KairosHeadlessHolderActivity::class.java, appHost.startedIntent(KairosHeadlessHolderActivity::class.java)).setup()
        assertTrue(holder.get().isFinishing)
        // The Kairos backend records each page request's JSON, and the last one carries the action
        // key passed to showLanding.
        assertEquals("Settings", kairos.pageRequests().last()["actionKey"].asString)

        landing.showLanding("Startup", LandingType.OTHER, host, 123) {}
        runUntil("paywall page") { appHost.startedOf<SDKActivity>() != null }
        // The earlier Settings request stays recorded, so both action keys appear in the order
        // they were asked for.
        assertEquals(listOf("Settings", "Startup"), kairos.pageRequests().map { it["actionKey"].asString })
        val page = appHost.startedOf<SDKActivity>()!!
        // currentReactContext stays null until the page's React instance has loaded, so this waits
        // for rendering.
        runUntil("page rendered") { page.mReactInstanceManager?.currentReactContext != null }
        assertTrue(busEvents.any { it.type == KairosEvent.PAYWALL_OPENED.value })

        // the page's close, as its script sends it
        page.mReactInstanceManager!!.currentReactContext!!
            .callNativeMethod("KairosEventListener", "event", WritableNativeMap().apply { putInt("type", 1) })
        // The close reaches both buses: AresBus gets a CLOSED LandingResult and EventBus gets
        // KairosEvent.CLOSED.
        runUntil("closed") { landingResults().contains(LANDINGSTATUS.CLOSED) }
        assertTrue(busEvents.any { it.type == KairosEvent.CLOSED.value })
        assertTrue(page.isFinishing)
    }

    @Test
    fun aWebCheckoutFromThePageOpensZotlosFormAndItsCancelIsPublished() {
        val (landing, host) = startLanding("device-web", kairosEnabled = true)
        landing.showLanding("Startup", LandingType.OTHER, host, 123) {}
        // Waits for the React context, not just the activity, so the native call below has a
        // target.
        runUntil("paywall page") { appHost.startedOf<SDKActivity>()?.mReactInstanceManager?.currentReactContext != null }
        // the page buys its web product, as its script sends it
        appHost.startedOf<SDKActivity>()!!.mReactInstanceManager!!.currentReactContext!!.callNativeMethod(
            "KairosEventListener", "event",
            WritableNativeMap().apply { putInt("type", KairosEvent.PURCHASE.value); putString("data", "premium.web") })
        // The PURCHASE event's data names the product that the checkout form is requested for, as
        // the Zotlo backend records next.
        runUntil("checkout form") { appHost.startedOf<ZotloWebViewActivity>() != null }
        val form = appHost.startedOf<ZotloWebViewActivity>()!!
        assertEquals(listOf("premium.web"), stub.backend(ZotloBackend::class.java).formProducts())
        // lastLoadedUrl is the address the form's web view was last asked to load.
        assertEquals("https://subscription.service.example/zotlo/checkout/1", shadowOf(form.webViewComponent).lastLoadedUrl)

        // Backing out of the form counts as the user cancelling.
        form.onBackPressed()
        runUntil("cancel") { busEvents.any { it.type == KairosEvent.ZOTLO_PURCHASE_CANCELLED.value } }
        assertTrue(form.isFinishing)
        // single() also checks that exactly one failure event was posted, carrying the cancel code
        // and text.
        assertEquals(ZotloPurchaseFailed(70005, "User Cancelled"), busEvents.single { it.type == ZotloEvent.ZOTLO_PURCHASE_FAILED.eventCode }.data)
        assertTrue(landingResults().none { it == LANDINGSTATUS.BOUGHT })
    }
}
