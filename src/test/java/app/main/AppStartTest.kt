package app.main

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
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

/** First run: Splash, the startup paywall, Intro, Main. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [PlayServicesOnDevice::class], instrumentedPackages = ["com.google.android.gms.common"])
class AppStartTest {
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
    fun firstRunRegistersLoadsTextsShowsTheStartupPaywallThenIntroThenMain() {
        launch()
        host.runUntil("startup paywall", notCreated = main) { host.startedOf<LandingActivity>() != null }
        assertNotNull(stub.backend(AppBackend::class.java).deviceByToken(cache.token))
        assertEquals("Point and translate", cache.localization.value?.info1Title)
        assertTrue(cache.languages!!.map { it.language }.containsAll(listOf("en", "es")))
        assertEquals(true, cache.settings?.show_intro_android)

        closeLanding(host.startedOf()!!)
        host.runUntil("intro", notCreated = main) { host.startedOf<IntroActivity>() != null }
        val intro = host.startedOf<IntroActivity>()!!
        val pager = intro.findViewById<ViewPager>(R.id.vpIntro)
        host.runUntil("intro texts") { (pager.adapter as? IntroPagerAdapter)?.pages?.first()?.title == "Point and translate" }
        assertEquals(listOf("Point and translate", "Any language", "Listen and share"), (pager.adapter as IntroPagerAdapter).pages.map { it.title })
        val next = intro.findViewById<AppCompatButton>(R.id.btnSelectIntro)
        assertEquals("Continue", next.text.toString())
        repeat(2) {
            next.performClick()
            host.runUntil("page ${it + 2}") { pager.currentItem == it + 1 }
        }
        assertTrue(host.startedIntent(MainActivity::class.java) == null)
        next.performClick()
        host.runUntil("main screen", notCreated = main) { host.startedIntent(MainActivity::class.java) != null }
        assertTrue(intro.isFinishing)
        assertTrue(cache.isIntroShown)
    }
}
