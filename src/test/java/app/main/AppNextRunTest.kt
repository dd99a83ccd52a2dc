package app.main

import android.provider.Settings
import org.robolectric.RuntimeEnvironment
import app.main.ui.intro.IntroActivity
import app.main.ui.main.MainActivity
import com.teldetro.ares.landing.LandingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubserver.AppBackend

/** A later run and a premium device. */
class AppNextRunTest : AppStartCase() {
    @Test
    fun aLaterRunGoesToMainWithoutIntro() {
        // what the first run left: the intro was seen
        cache.isIntroShown = true
        launch()
        // MainActivity is recorded but never created, so reaching it is checked by its intent.
        host.runUntil("paywall", notCreated = main) { host.startedOf<LandingActivity>() != null }
        closeLanding(host.startedOf()!!)
        host.runUntil("main screen", notCreated = main) { host.startedIntent(MainActivity::class.java) != null }
        // No intent for IntroActivity was started, so this run skipped the intro.
        assertTrue(host.startedIntent(IntroActivity::class.java) == null)

    }

    @Test
    fun aPremiumDeviceSeesNoPaywall() {
        // what earlier runs left: the intro seen, and the device premium on the server
        cache.isIntroShown = true
        // The same id is set as the device's ANDROID_ID and marked premium on the stub server, so
        // the two must match.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "device-7")
        stub.backend(AppBackend::class.java).setPremium("device-7")
        launch()
        host.runUntil("main screen", notCreated = main) { host.startedIntent(MainActivity::class.java) != null }
        assertTrue(host.startedIntent(LandingActivity::class.java) == null)
        assertEquals(true, cache.isPro().value)
    }
}
