package app.main

import android.app.Dialog
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import app.main.ui.main.MainActivity
import app.main.ui.splash.SplashActivity
import app.main.utils.cache.Cache
import org.koin.core.context.GlobalContext
import com.facebook.react.bridge.WritableNativeMap
import com.teldetro.ares.landing.LandingActivity
import com.teldetro.ares.landing.PlayServicesOnDevice
import manager.attributionagent.AttributionAgentActivity
import java.time.Duration
import kairos.core.react.SDKActivity
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubserver.AppBackend
import stubserver.StubServerRule

/**
 * The start command (not a test; run it by name): starts the stand-in server and the real App in
 * its host, launches the launcher activity and runs the main looper until the app settles, then
 * prints the screen that shows and its texts. It goes on as a user would: closes the paywall (the
 * server's or the Kairos page), taps through the intro. State: -Dstart.run=later (the device has run
 * the app before: intro seen), -Dstart.state=maintenance|force_update|soft_update, or kairos (the
 * Kairos paywall in place of the server's).
 *
 *     mvn -o -q -B test -Dtest=AppStart [-Dstart.run=later] [-Dstart.state=force_update]
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [PlayServicesOnDevice::class], instrumentedPackages = ["com.google.android.gms.common"])
class AppStart {
    @get:Rule
    val stub = StubServerRule()

    private val host = AppHost()
    @After
    fun tearDown() {
        // Koin's context is process-wide, and it is stopped so it does not outlive this App.
        stopKoin()
    }

    private fun show(what: String) = println("[app] $what")

    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** Runs until a new screen, a dialog or MainActivity shows; prints it; true at MainActivity. */
    private fun settle(): Boolean {
        // Captured before the wait, so only an activity other than this one counts as a new
        // screen.
        val before = host.top
        // AttributionAgentActivity never counts as a new screen, so the wait goes on past it.
        host.runUntil("the app to settle", timeoutMs = 60_000) {
            host.startedIntent(MainActivity::class.java) != null || dialog() != null ||
                host.top.let { it != null && it != before && it !is AttributionAgentActivity }
        }
        // Three more seconds of looper time let the new screen fill in its texts before they are
        // printed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // A dialog ends the run, as with maintenance or an update.
        dialog()?.let { show("dialog: ${AppHost.texts(it.window!!.decorView)}"); return true }
        host.startedOf<MainActivity>()?.let {
            show("screen: MainActivity ${AppHost.texts(it.window.decorView)}")
            return true
        }
        // The wait ended on a new top activity, because neither a dialog nor MainActivity is
        // showing.
        val top = host.top!!
        show("screen: ${top.javaClass.simpleName} ${AppHost.texts(top.window.decorView)}")
        return false
    }

    private fun launch() {
        show("start: SplashActivity")
        // Added by hand, since it is built directly instead of started by an intent, so runUntil
        // never records it.
        host.started.add(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
        // Each pass acts on the screen settle stopped at, then settles again, until MainActivity
        // or a dialog shows.
        while (!settle()) {
            when (val top = host.top) {
                is LandingActivity -> top.findViewById<View>(com.teldetro.ares.landing.R.id.iv_cancel).performClick()
                // the Kairos page's close, as its script sends it
                is SDKActivity -> top.mReactInstanceManager!!.currentReactContext!!
                    .callNativeMethod("KairosEventListener", "event", WritableNativeMap().apply { putInt("type", 1) })
                else -> repeat(3) {
                    // One tap per intro page, each followed by a second of looper time. On screens
                    // without the button nothing is tapped.
                    top?.findViewById<AppCompatButton>(R.id.btnSelectIntro)?.performClick()
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                }
            }
        }
    }

    @Test
    fun start() {
        val backend = stub.backend(AppBackend::class.java)
        // An absent or unknown state leaves the server in its normal start.
        when (System.getProperty("start.state")) {
            "maintenance" -> backend.maintenance = true
            "force_update" -> backend.forceUpdate = true
            "soft_update" -> backend.softUpdate = true
            "kairos" -> backend.kairos = true
        }
        // a later run: what the first one left on the device, the intro seen
        if (System.getProperty("start.run") == "later") GlobalContext.get().koin.get<Cache>().isIntroShown = true
        launch()
    }
}
