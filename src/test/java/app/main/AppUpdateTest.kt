package app.main

import android.content.DialogInterface
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.teldetro.ares.landing.LandingActivity
import kairos.core.react.SDKActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubserver.AppBackend
import stubserver.KairosBackend

/** Maintenance and update dialogs, and the Kairos paywall, at the start, each state a start of its own. */
class AppMaintenanceTest : AppStartCase() {
    @Test
    fun maintenanceBlocksTheStart() {
        stub.backend(AppBackend::class.java).maintenance = true
        launch()
        host.runUntil("maintenance dialog", notCreated = main) { dialog() != null }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.Maintenance_Description), dialogMessage())
        // The neutral button leaves the maintenance dialog showing, so the start stays blocked.
        dialog()!!.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        assertTrue("maintenance stays", dialog() != null)
    }
}

class AppForceUpdateTest : AppStartCase() {
    @Test
    fun aForcedUpdateOpensTheStoreAndStays() {
        val context = RuntimeEnvironment.getApplication()
        stub.backend(AppBackend::class.java).forceUpdate = true
        val splash = launch()
        host.runUntil("update dialog", notCreated = main) { dialog() != null }
        assertEquals(context.getString(R.string.Force_Update_Description), dialogMessage())
        dialog()!!.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        // Read from the splash's shadow, since the button starts the store from that activity.
        val store = shadowOf(splash).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The store link names this app's own package.
        assertEquals("market://details?id=${context.packageName}", store.dataString)
        assertTrue("a forced update stays", dialog() != null)
    }
}

/** A version below both limits gets both flags; the forced dialog is the one shown, so Cancel can't skip it. */
class AppBothUpdatesTest : AppStartCase() {
    @Test
    fun theForcedUpdateWinsOverTheOptionalOne() {
        stub.backend(AppBackend::class.java).apply { forceUpdate = true; softUpdate = true }
        launch()
        host.runUntil("update dialog", notCreated = main) { dialog() != null }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.Force_Update_Description), dialogMessage())
    }
}

class AppSoftUpdateTest : AppStartCase() {
    @Test
    fun aSoftUpdateCanBeDismissedAndTheStartGoesOn() {
        stub.backend(AppBackend::class.java).softUpdate = true
        launch()
        host.runUntil("optional update dialog", notCreated = main) { dialog() != null }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.Optional_Update_Description), dialogMessage())
        // The negative button dismisses the optional dialog, and the start goes on to the paywall.
        dialog()!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        host.runUntil("startup paywall after the dialog", notCreated = main) { host.startedOf<LandingActivity>() != null }
        assertTrue(dialog() == null)
    }
}

class AppKairosStartTest : AppStartCase() {
    @Test
    fun withKairosOnTheKairosPageOpensAtTheStart() {
        stub.backend(AppBackend::class.java).kairos = true
        launch()
        host.runUntil("Kairos page", notCreated = main) { host.startedOf<SDKActivity>() != null }
        // Exactly one page request is made, and it asks for the Startup action.
        assertEquals("Startup", stub.backend(KairosBackend::class.java).pageRequests().single()["actionKey"].asString)
        // With Kairos on, the server's paywall is never started.
        assertTrue(host.startedIntent(LandingActivity::class.java) == null)
    }
}
