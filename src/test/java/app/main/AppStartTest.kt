package app.main

import androidx.appcompat.widget.AppCompatButton
import androidx.viewpager.widget.ViewPager
import app.main.ui.intro.IntroActivity
import app.main.ui.intro.IntroPagerAdapter
import app.main.ui.main.MainActivity
import com.teldetro.ares.landing.LandingActivity
import manager.attributionagent.AttributionAgent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import stubserver.AppBackend

/** First run: Splash, the startup paywall, Intro, Main. */
class AppStartTest : AppStartCase() {
    @Test
    fun firstRunRegistersLoadsTextsStartsSamsShowsTheStartupPaywallThenIntroThenMain() {
        launch()
        host.runUntil("startup paywall", notCreated = main) { host.startedOf<LandingActivity>() != null }
        // Checked at the paywall, by which time the device's token is registered with the server.
        assertNotNull(stub.backend(AppBackend::class.java).deviceByToken(cache.token))
        assertEquals("Point and translate", cache.localization.value?.info1Title)
        assertTrue(cache.languages!!.map { it.language }.containsAll(listOf("en", "es")))
        assertEquals(true, cache.settings?.show_intro_android)
        // Attribution can arrive after the paywall, so it gets a wait of its own.
        host.runUntil("Sams attribution", notCreated = main) { "sams" in AttributionAgent.allTrackingAttributions }

        closeLanding(host.startedOf()!!)
        host.runUntil("intro", notCreated = main) { host.startedOf<IntroActivity>() != null }
        val intro = host.startedOf<IntroActivity>()!!
        val pager = intro.findViewById<ViewPager>(R.id.vpIntro)
        // The adapter's pages may fill in later, so the texts are awaited before they are
        // compared.
        host.runUntil("intro texts") { (pager.adapter as? IntroPagerAdapter)?.pages?.first()?.title == "Point and translate" }
        assertEquals(listOf("Point and translate", "Any language", "Listen and share"), (pager.adapter as IntroPagerAdapter).pages.map { it.title })
        val next = intro.findViewById<AppCompatButton>(R.id.btnSelectIntro)
        assertEquals("Continue", next.text.toString())
        // Two taps move to pages 2 and 3, and each waits until the pager shows that page.
        repeat(2) {
            next.performClick()
            host.runUntil("page ${it + 2}") { pager.currentItem == it + 1 }
        }
        // Main must not start before the last page is left.
        assertTrue(host.startedIntent(MainActivity::class.java) == null)
        // The third tap, on the last page, finishes the intro and starts Main.
        next.performClick()
        host.runUntil("main screen", notCreated = main) { host.startedIntent(MainActivity::class.java) != null }
        assertTrue(intro.isFinishing)
        assertTrue(cache.isIntroShown)
    }
}
