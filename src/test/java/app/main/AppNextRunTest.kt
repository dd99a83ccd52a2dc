package app.main

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import app.main.data.model.response.Localization
import com.teldetro.ares.helper.CacheManager
import hera.Hera
import hera.event.AdListener
import hera.models.AdConfig
import hera.models.HeraUserProperties
import java.util.Locale
import kairos.core.models.KairosEvent
import manager.eventbus.EventBus
import manager.eventbus.EventModel
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.viewpager.widget.ViewPager
import app.main.ui.intro.IntroActivity
import app.main.ui.intro.IntroPagerAdapter
import app.main.ui.main.MainActivity
import app.main.ui.splash.SplashActivity
import app.main.utils.cache.Cache
import com.teldetro.ares.landing.PlayServicesOnDevice
import com.teldetro.ares.landing.LandingActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.AppBackend
import stubserver.StubServerRule

/** A later run and a premium device. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [PlayServicesOnDevice::class], instrumentedPackages = ["com.google.android.gms.common"])
class AppNextRunTest {
    @get:Rule
    val stub = StubServerRule()

    private val host = AppHost()
    private val cache get() = GlobalContext.get().koin.get<Cache>()
    private val main = setOf(MainActivity::class.java.name)

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun closeLanding(landing: LandingActivity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        landing.findViewById<View>(com.teldetro.ares.landing.R.id.iv_cancel).performClick()
    }

    private fun launch(): SplashActivity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    private fun dialog(): AlertDialog? = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }

    private fun dialogMessage() = dialog()!!.findViewById<TextView>(android.R.id.message)!!.text.toString()

    @Test
    fun aLaterRunGoesToMainWithoutIntro() {
        // what the first run left: the intro was seen
        cache.isIntroShown = true
        launch()
        host.runUntil("paywall", notCreated = main) { host.startedOf<LandingActivity>() != null }
        closeLanding(host.startedOf()!!)
        host.runUntil("main screen", notCreated = main) { host.startedIntent(MainActivity::class.java) != null }
        assertTrue(host.startedIntent(IntroActivity::class.java) == null)

    }

    @Test
    fun aPremiumDeviceSeesNoPaywall() {
        // what earlier runs left: the intro seen, and the device premium on the server
        cache.isIntroShown = true
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "device-7")
        stub.backend(AppBackend::class.java).setPremium("device-7")
        launch()
        host.runUntil("main screen", notCreated = main) { host.startedIntent(MainActivity::class.java) != null }
        assertTrue(host.startedIntent(LandingActivity::class.java) == null)
        assertEquals(true, cache.isPro().value)
    }
}
