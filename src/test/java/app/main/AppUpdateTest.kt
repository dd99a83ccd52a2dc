package app.main

import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import app.main.ui.main.MainActivity
import app.main.ui.splash.SplashActivity
import com.teldetro.ares.landing.PlayServicesOnDevice
import com.teldetro.ares.landing.LandingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.AppBackend
import stubserver.StubServerRule

/**
 * Maintenance and update dialogs at the start. Each state is a start of its own, in its own test JVM
 * (one per class): the in-house buses are process-wide and signal their readiness once per process.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [PlayServicesOnDevice::class], instrumentedPackages = ["com.google.android.gms.common"])
abstract class AppUpdateStart {
    @get:Rule
    val stub = StubServerRule()

    protected val host = AppHost()
    protected val main = setOf(MainActivity::class.java.name)

    @After
    fun tearDown() {
        stopKoin()
    }

    protected fun launch(): SplashActivity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    protected fun dialog(): AlertDialog? = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }

    protected fun dialogMessage() = dialog()!!.findViewById<TextView>(android.R.id.message)!!.text.toString()
}

class AppMaintenanceTest : AppUpdateStart() {
    @Test
    fun maintenanceBlocksTheStart() {
        stub.backend(AppBackend::class.java).maintenance = true
        launch()
        host.runUntil("maintenance dialog", notCreated = main) { dialog() != null }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.Maintenance_Description), dialogMessage())
        dialog()!!.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        assertTrue("maintenance stays", dialog() != null)
    }
}

class AppForceUpdateTest : AppUpdateStart() {
    @Test
    fun aForcedUpdateOpensTheStoreAndStays() {
        val context = RuntimeEnvironment.getApplication()
        stub.backend(AppBackend::class.java).forceUpdate = true
        val splash = launch()
        host.runUntil("update dialog", notCreated = main) { dialog() != null }
        assertEquals(context.getString(R.string.Force_Update_Description), dialogMessage())
        dialog()!!.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        val store = shadowOf(splash).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=${context.packageName}", store.dataString)
        assertTrue("a forced update stays", dialog() != null)
    }
}

class AppSoftUpdateTest : AppUpdateStart() {
    @Test
    fun aSoftUpdateCanBeDismissedAndTheStartGoesOn() {
        stub.backend(AppBackend::class.java).softUpdate = true
        launch()
        host.runUntil("optional update dialog", notCreated = main) { dialog() != null }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.Optional_Update_Description), dialogMessage())
        dialog()!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        host.runUntil("startup paywall after the dialog", notCreated = main) { host.startedOf<LandingActivity>() != null }
        assertTrue(dialog() == null)
    }
}
