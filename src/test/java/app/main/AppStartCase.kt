package app.main

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.main.ui.main.MainActivity
import app.main.ui.splash.SplashActivity
import app.main.utils.cache.Cache
import com.teldetro.ares.landing.LandingActivity
import com.teldetro.ares.landing.PlayServicesOnDevice
import java.time.Duration
import org.junit.After
import org.junit.Rule
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServerRule

/**
 * The App in its host with the stand-in server, for the tests of its start. Each start is a test class
 * of its own, in its own test JVM (one per class): the in-house buses are process-wide and signal
 * their readiness once per process.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [PlayServicesOnDevice::class], instrumentedPackages = ["com.google.android.gms.common"])
abstract class AppStartCase {
    @get:Rule
    val stub = StubServerRule()

    protected val host = AppHost()
    /**
     * Fetched on every use, because the App creates Koin's context and tearDown stops it.
     */
    protected val cache get() = GlobalContext.get().koin.get<Cache>()
    /**
     * Passed as notCreated so MainActivity is only recorded, and tests check its intent.
     */
    protected val main = setOf(MainActivity::class.java.name)

    @After
    fun tearDown() {
        stopKoin()
    }

    internal fun closeLanding(landing: LandingActivity) {
        // Lets the landing screen finish its start before the close is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        landing.findViewById<View>(com.teldetro.ares.landing.R.id.iv_cancel).performClick()
    }

    /**
     * Unlike AppStart, the splash is not added to host.started.
     */
    protected fun launch(): SplashActivity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    /**
     * Only a showing AlertDialog counts, and any other dialog gives null.
     */
    protected fun dialog(): AlertDialog? = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }

    /**
     * Throws if no dialog is showing or it has no message view.
     */
    protected fun dialogMessage() = dialog()!!.findViewById<TextView>(android.R.id.message)!!.text.toString()
}
