package com.teldetro.debug

import android.app.Activity
import android.os.Build
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.teldetro.ares.CoreTestApp
import com.teldetro.ares.data.model.AresModelWrapper
import com.teldetro.ares.helper.CacheManager
import com.teldetro.ares.network.NetworkFactory
import com.teldetro.aresbus.AresBus
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubserver.AppBackend
import stubserver.StubServerRule

@RunWith(RobolectricTestRunner::class)
@Config(application = CoreTestApp::class)
class DebugActivityTest {
    @get:Rule
    val stub = StubServerRule()

    private val app = RuntimeEnvironment.getApplication() as CoreTestApp
    private val events = LinkedBlockingQueue<Any>()
    /**
     * JUnit builds one instance per test, so each test subscribes anew; tearDown disposes it so
     * later tests don't fill this queue.
     */
    private val busListener = AresBus.publisher.subscribe { events.add(it) }
    /**
     * Built on first use, which is inside a test, after the rule has pointed the proxy properties
     * at the stub server.
     */
    private val factory by lazy {
        NetworkFactory("https://service.example/api", app, false, System.getProperty("key.app.service_security_code"))
    }

    @After
    fun tearDown() {
        busListener.dispose()
        // Koin's context is global to the JVM; stopping it keeps this test's factory module from
        // reaching the next test.
        stopKoin()
    }

    private fun idleUntil(what: String, done: () -> Boolean) {
        // Runs due main-looper tasks every 10 ms until done() holds, and fails after 20 s.
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("no $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** One start of the app's backend session (register or init); returns the stored token. */
    private fun start(deviceId: String): String {
        factory.init(deviceId)
        // Drops other bus events until an InitResponse wrapper arrives; each poll waits up to 20
        // s, and an empty wait fails with "no init".
        while ((events.poll(20, TimeUnit.SECONDS) ?: throw AssertionError("no init")).let { !(it is AresModelWrapper && it.name == "InitResponse") }) Unit
        return factory.utils.readUserToken()
    }

    private fun openDebug(token: String): DebugActivity {
        // Registers this test's factory as the Koin single, so NetworkFactory resolves to the
        // instance whose token start() stored.
        loadKoinModules(module { single { factory } })
        return Robolectric.buildActivity(DebugActivity::class.java, DebugActivity.DebugActivityBuilder(token).build(app)).setup().get()
    }

    /** Taps [row] of the debug screen, then [option] on the sheet it opens. */
    private fun DebugActivity.choose(row: Int, sheet: String, option: Int) {
        findViewById<View>(row).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (supportFragmentManager.findFragmentByTag(sheet) as DialogFragment).requireView().findViewById<View>(option).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theFullReportShowsThisDevicesAndAppsData() {
        // a device has a screen brightness; Robolectric's settings start without one
        Settings.System.putInt(app.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 128)
        val debug = openDebug(start("device-debug-1"))
        debug.choose(R.id.reportsLL, "ReportOptionsFragment", R.id.fullTV)

        val detail = Robolectric.buildActivity(ReportDetailActivity::class.java, shadowOf(debug).nextStartedActivity).setup().get()
        val report = detail.findViewById<TextView>(R.id.reportTV).text.toString()
        assertTrue(report, report.contains(Build.MANUFACTURER + Build.MODEL))
        assertTrue(report, report.contains("${Build.VERSION.SDK_INT}  VANILLA_ICE_CREAM"))
        assertTrue(report, report.contains(app.packageName))
        assertTrue(report, report.contains("Application Version :\n1.0"))
        assertTrue(report, report.contains("Device id : device-debug-1"))
    }

    @Test
    fun aRestartOptionFakesTheInstallSourceAndAsksForARestartAsAFirstRun() {
        val token = start("device-debug-2")
        val debug = openDebug(token)
        debug.choose(R.id.restartLL, "RestartOptionsFragment", R.id.adjustFBTV)
        // The restart ends the screen through posted work, so wait for isFinishing before reading
        // its result.
        idleUntil("restart") { debug.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(debug).resultCode)
        assertTrue(shadowOf(debug).resultIntent.getBooleanExtra("restart", false))
        assertEquals("facebook", CacheManager(app, "AresDebug").read("adjust_attribute", ""))
        assertTrue("the next start is a first run", factory.utils.readIsFirst())
        // After the first-run flag is set, a new start stores a different token.
        assertNotEquals(token, start("device-debug-2"))
    }

    @Test
    fun deleteDeviceMakesTheBackendForgetItSoTheNextStartRegisters() {
        val token = start("device-debug-3")
        val backend = stub.backend(AppBackend::class.java)
        val registered = backend.device("device-debug-3")
        openDebug(token).findViewById<View>(R.id.deleteDeviceRL).performClick()
        // Waits for the toast the screen shows after the delete before looking at the backend.
        idleUntil("device deleted") { ShadowToast.getTextOfLatestToast() == "Device deleted" }

        assertEquals(null, backend.device("device-debug-3"))
        assertTrue("the next start registers", factory.utils.readIsFirst())
        start("device-debug-3")
        // Registering again gives the same device id a new backend id.
        assertNotEquals(registered.id, backend.device("device-debug-3").id)
    }
}
