package com.teldetro.ares

import android.app.Application
import com.teldetro.ares.data.model.AresModelWrapper
import com.teldetro.ares.helper.CacheManager
import com.teldetro.ares.network.AresApiCallException
import com.teldetro.ares.network.NetworkFactory
import com.teldetro.aresbus.AresBus
import com.teldetro.sams.Sams
import com.teldetro.sams.base.SamsEnvironment
import com.teldetro.sams.event.SamsEventNotifier
import com.teldetro.sams.event.SamsListener
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubserver.AppBackend
import stubserver.StubServerRule

@RunWith(RobolectricTestRunner::class)
@Config(application = CoreTestApp::class)
class CoreTest {
    @get:Rule
    val stub = StubServerRule()

    private val app: Application = RuntimeEnvironment.getApplication()
    private val events = LinkedBlockingQueue<Any>()
    /**
     * Subscribed when the test instance is made, before any call, so no event is missed. tearDown
     * disposes it so subscribers don't pile up across tests.
     */
    private val busListener = AresBus.publisher.subscribe { events.add(it) }

    @After
    fun tearDown() {
        busListener.dispose()
        stopKoin()
    }

    /**
     * Skips events until one of type T passes accept. Each wait is 20 s, and the AssertionError
     * comes only when no event at all arrives in that time.
     */
    private inline fun <reified T> nextEvent(accept: (T) -> Boolean = { true }): T {
        while (true) {
            val event = events.poll(20, TimeUnit.SECONDS) ?: throw AssertionError("no ${T::class.simpleName} on AresBus")
            if (event is T && accept(event)) return event
        }
    }

    private val factory by lazy {
        NetworkFactory("https://service.example/api", app, false, System.getProperty("key.app.service_security_code"))
    }

    @Test
    fun initRegistersOnFirstRunThenInitsAndStoresTheToken() {
        factory.init("device-1")
        nextEvent<AresModelWrapper> { it.name == "InitResponse" }
        val device = stub.backend(AppBackend::class.java).device("device-1")
        // The token issued at registration is the one stored.
        assertEquals(device.token, factory.utils.readUserToken())

        // the next start inits with the stored device
        factory.init("device-1")
        nextEvent<AresModelWrapper> { it.name == "InitResponse" }
        // An unchanged device record shows that the second init did not register again.
        assertEquals("a later run inits without registering again", device, stub.backend(AppBackend::class.java).device("device-1"))
    }

    @Test
    fun aFailedInitReachesTheErrorPath() {
        factory.init("device-2")
        nextEvent<AresModelWrapper> { it.name == "InitResponse" }
        // Overwrites the stored secret in the prefs file the core reads, so the next init is
        // refused with 401.
        CacheManager(app, (app as CoreTestApp).prefsName).write("secret", "not-the-registered-secret")

        factory.init("device-2")
        // The failure reaches the bus as an AresApiCallException carrying the HTTP code.
        assertEquals(401, nextEvent<AresApiCallException>().code)
    }

    @Test
    fun samsRegistersTheDeviceAndTellsItsListener() {
        val results = LinkedBlockingQueue<HashMap<String, String>>()
        val listener = object : SamsListener {
            override fun onSamsResult(response: HashMap<String, String>) { results.add(response) }
        }
        // Added before init, so a quick result is not lost.
        SamsEventNotifier.addListener(listener)

        Sams.init(app, System.getProperty("key.sams.api_key"), SamsEnvironment.SANDBOX)
        val result = results.poll(20, TimeUnit.SECONDS)

        assertNotNull("sams answered", result)
        // The message shows the whole response when "country" is missing.
        assertTrue(result.toString(), result!!.containsKey("country"))
        SamsEventNotifier.removeListener(listener)
    }
}
