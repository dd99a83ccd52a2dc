package app.main.ui.settings

import android.os.Looper
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import android.Manifest
import androidx.navigation.fragment.NavHostFragment
import app.main.App
import app.main.ui.main.HomeFragment
import app.main.ui.main.MainActivity
import com.teldetro.ares.landing.PlayServicesOnDevice
import org.robolectric.RuntimeEnvironment
import app.main.R
import app.main.data.model.User
import app.main.data.model.response.Localization
import app.main.ui.info.SubscriptionInfoActivity
import app.main.ui.user.profile.ProfileActivity
import com.teldetro.ares.helper.CacheManager
import app.main.utils.LandingHelper
import app.main.utils.cache.Cache
import com.teldetro.katana.activities.TicketListActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import stubserver.StubServerRule

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [PlayServicesOnDevice::class], instrumentedPackages = ["com.google.android.gms.common"])
class SettingsTest {
    @get:Rule
    val stub = StubServerRule()

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Looked up on each use, from the Koin context that App starts for this test and tearDown
     * stops.
     */
    private val cache get() = GlobalContext.get().koin.get<Cache>()

    private fun openSettings(): SettingsActivity {
        // Cached before the activity is built, so the screen is created with these texts.
        cache.setLocalization(Localization(textAutoPlayingVoice = "Auto talk", textContactUs = "Contact us", txtSettingsSubscriptionTitle = "Go pro"))
        shadowOf(Looper.getMainLooper()).idle()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return settings
    }

    private fun SettingsActivity.row(position: Int): View {
        val list = binding.rvSettings
        // RecyclerView makes no child views until it is measured and laid out. Robolectric runs no
        // real layout pass, so one is forced here with a 1000 by 2000 frame. getChildAt then
        // indexes the rows shown, which match adapter positions only while the list is unscrolled.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        return list.getChildAt(position)
    }

    @Test
    fun settingsOpensFromTheMainScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.vFragmentContainer) as NavHostFragment
        val home = host.childFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
        home.binding.ivSettings.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Drains every intent MainActivity started, stopping at the first null, so other
        // activities started on launch don't hide SettingsActivity.
        val started = generateSequence { shadowOf(main).nextStartedActivity }.map { it.component?.className }.toList()
        assertEquals(true, SettingsActivity::class.java.name in started)
    }

    @Test
    fun autoTalkSwitchChangesTheSettingThatResultsRead() {
        val settings = openSettings()
        val before = cache.isAutoTalkActive
        settings.row(0).findViewById<SwitchCompat>(R.id.switchSettings).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Compared with the value read before the click, so the test holds whatever the default
        // is.
        assertEquals(!before, cache.isAutoTalkActive)
    }

    @Test
    fun subscriptionBannerOpensThePaywallForAUserWhoIsNotPro() {
        val settings = openSettings()
        assertEquals(View.VISIBLE, settings.binding.settingsBanner.visibility)
        settings.binding.settingsBanner.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The banner records its origin as the landing action.
        assertEquals("Settings", GlobalContext.get().koin.get<LandingHelper>().aresLanding.action)
    }

    @Test
    fun contactUsOpensKatanasTicketList() {
        val settings = openSettings()
        settings.row(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(TicketListActivity::class.java.name, shadowOf(settings).nextStartedActivity.component?.className)
    }

    @Test
    fun profileRowOpensTheLoginOrTheProfileAndSubscriptionInfoRowItsScreen() {
        val settings = openSettings()
        settings.row(2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // With no stored user, the profile row asks MainActivity to open sign-in (openRegister)
        // and finishes settings.
        assertTrue(cache.openRegister && settings.isFinishing)

        // A user stored under "userData" makes the next settings screen treat the user as logged
        // in.
        GlobalContext.get().koin.get<CacheManager>().writeObject("userData", User("ann", "a@b.example", true))
        val again = openSettings()
        again.row(2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ProfileActivity::class.java.name, shadowOf(again).nextStartedActivity.component?.className)
        again.row(3).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SubscriptionInfoActivity::class.java.name, shadowOf(again).nextStartedActivity.component?.className)
    }
}
