package com.teldetro.ares.auth

import android.Manifest
import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import com.facebook.FacebookActivity
import com.facebook.internal.FacebookInitProvider
import com.facebook.internal.WebDialog
import com.google.android.gms.auth.api.signin.SignInActivity
import com.teldetro.ares.CoreTestApp
import com.teldetro.ares.auth.model.LoginResult
import com.teldetro.ares.auth.platform.AuthType
import com.teldetro.ares.network.NetworkFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServerRule

@RunWith(RobolectricTestRunner::class)
@Config(application = CoreTestApp::class)
@OptIn(ExperimentalCoroutinesApi::class)
class GoogleLoginTest {
    @get:Rule
    val stub = StubServerRule()

    /**
     * Every login in this class runs against the test application's context.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val host = Robolectric.buildActivity(Activity::class.java).setup().get()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aChosenGoogleAccountSignsInWithTheBackendAsTheSameUserEachTime() {
        // The sign-in page can only offer an account that AccountManager holds, so it is added
        // before the login starts.
        shadowOf(AccountManager.get(app)).addAccount(Account("user@example.com", "com.google"))
        val first = signIn(startLogin(), "user@example.com")
        assertTrue(first.authData.token!!.contains("user@example.com"))
        assertTrue(first.authData.data!!.id > 0)
        // The second login reuses the earlier Auth.init without calling init again, and must map
        // to the same backend user id.
        assertEquals(first.authData.data!!.id, signIn(login(), "user@example.com").authData.data!!.id)
    }

    private fun signIn(login: Deferred<LoginResult>, account: String): LoginResult.Success {
        val started = shadowOf(host).nextStartedActivityForResult
        val page = Robolectric.buildActivity(SignInActivity::class.java, started.intent).setup().get()
        // The account row is found by a tag equal to the account name. A missing row fails here
        // with a null view.
        page.window.decorView.findViewWithTag<View>(account).performClick()

        // Auth returns true only when it takes the request code as its own.
        assertTrue(Auth.onActivityResult(started.requestCode, shadowOf(page).resultCode, shadowOf(page).resultIntent))
        return finished(login) as LoginResult.Success
    }

    @Test
    fun aCancelledGoogleSignInReportsFailure() {
        val login = startLogin()
        val started = shadowOf(host).nextStartedActivityForResult
        val page = Robolectric.buildActivity(SignInActivity::class.java, started.intent).setup().get()
        // Going back without choosing leaves the page's result as RESULT_CANCELED, which the login
        // must report as a failure.
        page.onBackPressed()

        Auth.onActivityResult(started.requestCode, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).resultCode)
        assertTrue(finished(login) is LoginResult.Failure)
    }

    @Test
    fun aFacebookSignInThatCannotReachFacebookReportsFailure() {
        // Registering Facebook's init provider under the app's authority lets the SDK initialise
        // as it would on a device.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "app.main.FacebookInitProvider")
        // The Facebook SDK needs the INTERNET permission before it shows its web login.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET)
        val login = startLogin(AuthType.FACEBOOK)
        // Facebook's login activity shows its web login page, which can't reach Facebook from here
        val started = shadowOf(host).nextStartedActivityForResult
        // The calling activity is set before setup(), so it is already there while
        // FacebookActivity is being created.
        val page = Robolectric.buildActivity(FacebookActivity::class.java, started.intent)
            .also { shadowOf(it.get()).setCallingActivity(host.componentName) }.setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The web login is the newest dialog. Its WebView sits somewhere inside the dialog's
        // window views.
        val web = webViewIn((ShadowDialog.getLatestDialog() as WebDialog).window!!.decorView)!!
        // The client receives the host-lookup error directly, as the page would report it when
        // offline.
        shadowOf(web).webViewClient.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "unreachable", shadowOf(web).lastLoadedUrl)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(Auth.onActivityResult(started.requestCode, shadowOf(page).resultCode, shadowOf(page).resultIntent))
        assertTrue(finished(login) is LoginResult.Failure)
    }

    /**
     * This is a depth-first search in child order. It returns the first WebView found, or null if
     * the tree has none.
     */
    private fun webViewIn(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webViewIn(group.getChildAt(it)) } }

    private fun startLogin(type: AuthType = AuthType.GOOGLE): Deferred<LoginResult> {
        // Every start makes a new NetworkFactory and calls Auth.init again.
        Auth.init(NetworkFactory("https://service.example/api", app, false, System.getProperty("key.app.service_security_code")))
        return login(type)
    }

    private fun login(type: AuthType = AuthType.GOOGLE) = CoroutineScope(Dispatchers.Unconfined).async { Auth.login(host, type) }

    private fun finished(login: Deferred<LoginResult>): LoginResult {
        val end = System.currentTimeMillis() + 20_000
        while (!login.isCompleted) {
            // idle() runs only tasks that are already due. Unlike idleFor, it never moves the
            // looper clock forward.
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < end) { "timed out waiting for the sign-in" }
            Thread.sleep(20)
        }
        return login.getCompleted()
    }
}
