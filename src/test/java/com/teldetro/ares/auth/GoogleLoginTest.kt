package com.teldetro.ares.auth

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.os.Looper
import android.view.View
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
import stubserver.StubServerRule

@RunWith(RobolectricTestRunner::class)
@Config(application = CoreTestApp::class)
@OptIn(ExperimentalCoroutinesApi::class)
class GoogleLoginTest {
    @get:Rule
    val stub = StubServerRule()

    private val app = RuntimeEnvironment.getApplication()
    private val host = Robolectric.buildActivity(Activity::class.java).setup().get()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aChosenGoogleAccountSignsInWithTheBackendAsTheSameUserEachTime() {
        shadowOf(AccountManager.get(app)).addAccount(Account("user@example.com", "com.google"))
        val first = signIn(startLogin(), "user@example.com")
        assertTrue(first.authData.token!!.contains("user@example.com"))
        assertTrue(first.authData.data!!.id > 0)
        assertEquals(first.authData.data!!.id, signIn(login(), "user@example.com").authData.data!!.id)
    }

    private fun signIn(login: Deferred<LoginResult>, account: String): LoginResult.Success {
        val started = shadowOf(host).nextStartedActivityForResult
        val page = Robolectric.buildActivity(SignInActivity::class.java, started.intent).setup().get()
        page.window.decorView.findViewWithTag<View>(account).performClick()

        assertTrue(Auth.onActivityResult(started.requestCode, shadowOf(page).resultCode, shadowOf(page).resultIntent))
        return finished(login) as LoginResult.Success
    }

    @Test
    fun aCancelledGoogleSignInReportsFailure() {
        val login = startLogin()
        val started = shadowOf(host).nextStartedActivityForResult
        val page = Robolectric.buildActivity(SignInActivity::class.java, started.intent).setup().get()
        page.onBackPressed()

        Auth.onActivityResult(started.requestCode, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).resultCode)
        assertTrue(finished(login) is LoginResult.Failure)
    }

    private fun startLogin(): Deferred<LoginResult> {
        Auth.init(NetworkFactory("https://service.example/api", app, false, System.getProperty("key.app.service_security_code")))
        return login()
    }

    private fun login() = CoroutineScope(Dispatchers.Unconfined).async { Auth.login(host, AuthType.GOOGLE) }

    private fun finished(login: Deferred<LoginResult>): LoginResult {
        val end = System.currentTimeMillis() + 20_000
        while (!login.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < end) { "timed out waiting for the sign-in" }
            Thread.sleep(20)
        }
        return login.getCompleted()
    }
}
