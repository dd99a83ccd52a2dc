package app.main.ui.info

import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import app.main.App
import app.main.R
import app.main.AppHost
import com.teldetro.ares.landing.LandingActivity
import com.teldetro.ares.landing.PlayServicesOnDevice
import app.main.data.model.request.RecognizeDataRequest
import app.main.data.repositories.Repository
import app.main.ui.splash.SplashActivity
import app.main.utils.cache.Cache
import app.main.utils.LandingHelper
import com.teldetro.ares.landing.AresLanding
import java.io.ByteArrayOutputStream
import java.util.Base64
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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
class SubscriptionInfoTest {
    @get:Rule
    val stub = StubServerRule()

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * An 8×8 all-black PNG as Base64, the form recognizeObjectRequest takes.
     */
    private fun photo(): String {
        val image = java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB)
        val png = ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }
        return Base64.getEncoder().encodeToString(png.toByteArray())
    }

    @Test
    fun showsThePhotosLeftAndItsButtonOpensTheSubscriptionInfoPaywall() {
        val koin = GlobalContext.get().koin
        val host = AppHost()
        // The splash start fetches the paywall and the API token that the request below needs.
        host.started.add(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
        host.runUntil("paywall ready") { koin.get<LandingHelper>().ready.value != null }
        // The token can take longer than the default wait to arrive, hence the 20 s timeout.
        host.runUntil("api token", timeoutMs = 20_000) { koin.get<Cache>().token.isNotEmpty() }
        // One recognition uses one photo. With a limit of 5 this leaves the 4 asserted below.
        runBlocking { koin.get<Repository>().recognizeObjectRequest(RecognizeDataRequest("en", "en", "label", photo())) }

        val info = Robolectric.buildActivity(SubscriptionInfoActivity::class.java).setup().get()
        val left = info.findViewById<TextView>(R.id.tvLeft)
        // The limit info is loaded from the server after the screen opens, so the test waits for
        // it.
        host.runUntil("limit info", timeoutMs = 20_000) { left.text.isNotEmpty() }
        assertEquals("4", left.text.toString())
        assertEquals("5", info.findViewById<TextView>(R.id.tvLimit).text.toString())
        info.findViewById<TextView>(R.id.materialButton).performClick()
        // the paywall page, for the screen's placement
        host.runUntil("paywall page") { host.startedOf<LandingActivity>() != null }
        // The paywall opens for this screen's placement, "SubscriptionInfo".
        assertEquals("SubscriptionInfo", koin.get<AresLanding>().action)
        // the toolbar's back arrow closes the screen
        info.findViewById<Toolbar>(R.id.toolbar).children.first { it is ImageButton }.performClick()
        assertTrue(info.isFinishing)
    }
}
