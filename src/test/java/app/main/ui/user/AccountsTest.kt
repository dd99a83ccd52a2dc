package app.main.ui.user

import android.os.Looper
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.telephony.TelephonyManager
import android.widget.CheckBox
import android.widget.EditText
import app.main.App
import app.main.AppHost
import app.main.R
import app.main.data.model.User
import app.main.data.model.response.Localization
import app.main.ui.main.MainActivity
import app.main.base.LoadingDialog
import app.main.ui.user.changePassword.ChangePasswordActivity
import app.main.ui.user.login.LoginViewModel
import app.main.ui.user.profile.ProfileActivity
import app.main.ui.user.verifyEmail.VerifyEmailActivity
import app.main.ui.user.register.RegisterViewModel
import app.main.utils.cache.Cache
import com.facebook.internal.FacebookInitProvider
import com.teldetro.ares.helper.CacheManager
import com.teldetro.desk360.view.activity.Desk360BaseActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import android.webkit.WebView
import android.webkit.WebViewClient
import com.facebook.FacebookActivity
import com.facebook.internal.WebDialog
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertNotNull
import android.Manifest
import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import app.main.ui.user.loginbase.LoginBaseFragment
import com.google.android.gms.auth.api.signin.SignInActivity
import com.teldetro.ares.landing.PlayServicesOnDevice
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.AppBackend
import stubserver.StubServerRule
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [PlayServicesOnDevice::class], instrumentedPackages = ["com.google.android.gms.common"])
class AccountsTest {
    @get:Rule
    val stub = StubServerRule()

    private val koin get() = GlobalContext.get().koin
    /**
     * The stub server's record of registered users and the mail it sent.
     */
    private val accounts get() = stub.backend(AppBackend::class.java).accounts()
    private val cacheManager get() = koin.get<CacheManager>()

    @Before
    fun signedInDevice() {
        // Android starts the manifest's providers with the process; Robolectric only on first use.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "app.main.FacebookInitProvider")
        // The device token is stored up front, as on a device that has already run the app.
        cacheManager.write("userToken", "device-token")
        // Only these two validation texts are localized; the register test waits for exactly these
        // strings.
        koin.get<Cache>().setLocalization(Localization(EMAIL_VALID_ERROR = "Bad e-mail", NAME_VALID_ERROR = "Bad name"))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Network replies arrive on other threads, so a single idle is not enough. Each round drains
     * the main looper and sleeps 10 ms. After 20 s it fails with an AssertionError naming what it
     * waited for.
     */
    private fun idleUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("no $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * The view models take text as an EditText holds it, so plain strings are wrapped in a
     * SpannableStringBuilder.
     */
    private fun text(value: String) = SpannableStringBuilder(value)

    private fun registered(email: String, name: String) {
        // Registers through the view model, not the screen, with the password given twice as its
        // confirmation. It returns only once loginState turns true.
        val model = koin.get<RegisterViewModel>().apply { registerValidation(text(name), text(email), text("secret1"), text("secret1"), "usa", false) }
        idleUntil("registration") { model.loginState.value == true }
    }

    /**
     * The visible screen is the nav host's primary navigation fragment; !! fails at once when
     * there is none.
     */
    private fun MainActivity.screen() =
        (supportFragmentManager.findFragmentById(R.id.vFragmentContainer) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!.requireView()

    /**
     * Returns the activity so taps and typing chain.
     */
    private fun MainActivity.tap(id: Int): MainActivity = apply {
        screen().findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun MainActivity.type(vararg fields: Pair<Int, String>): MainActivity = apply {
        fields.forEach { (id, value) -> screen().findViewById<EditText>(id).setText(value) }
    }

    @Test
    fun registerVerifyTheEmailThenLogInAndAWrongPasswordIsRefused() {
        val (main, _) = signInScreen()
        main.tap(R.id.tvRegister).type(R.id.etPassword to "secret1", R.id.etRepassword to "secret1")
        // The fields are filled in stages, so each invalid field shows its own localized error
        // before any valid registration.
        main.type(R.id.etUsername to "annsmith", R.id.etEmail to "not-an-email").tap(R.id.rl_create)
        idleUntil("e-mail error") { "Bad e-mail" in AppHost.texts(main.window.decorView) }
        main.type(R.id.etUsername to "", R.id.etEmail to "ann@example.com").tap(R.id.rl_create)
        idleUntil("name error") { "Bad name" in AppHost.texts(main.window.decorView) }
        // Neither invalid attempt created an account on the server.
        assertNull(accounts.user("ann@example.com"))

        main.type(R.id.etUsername to "annsmith").tap(R.id.rl_create)
        // The waiting ends on the started activity, since that follows the server's reply.
        idleUntil("verify screen") { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals("annsmith", cacheManager.readObject("userData", User::class.java)?.username)
        val verifyIntent = shadowOf(main).nextStartedActivity
        assertEquals(VerifyEmailActivity::class.java.name, verifyIntent.component?.className)
        // Robolectric records the intent but starts nothing, so the verify screen is built from
        // the captured intent.
        val verify = Robolectric.buildActivity(VerifyEmailActivity::class.java, verifyIntent).setup().get()
        verify.findViewById<View>(R.id.rl_sendEmail).performClick()
        idleUntil("verify mail") { accounts.outbox().isNotEmpty() }
        // Opening the mailed link on the stub server is what marks the address verified.
        val link = URL(accounts.outbox()[0].link).openConnection() as HttpURLConnection
        assertEquals(200, link.responseCode)
        assertTrue(accounts.user("ann@example.com").emailVerified)

        // Clearing the stored user logs out, so signInScreen opens sign-in again.
        cacheManager.clearObject("userData")
        val (again, _) = signInScreen()
        again.tap(R.id.tvLogin).type(R.id.etEmail to "ann@example.com", R.id.etPassword to "secret9").tap(R.id.etLogin)
        // A wrong password shows the server's refusal text and stores no user.
        idleUntil("login error") { "The e-mail or password is wrong." in AppHost.texts(again.window.decorView) }
        again.type(R.id.etPassword to "secret1").tap(R.id.etLogin)
        idleUntil("login") { cacheManager.readObject("userData", User::class.java) != null }
        assertTrue(cacheManager.readObject("userData", User::class.java)!!.is_email_verified)
    }

    /** The terms box that a Turkish device must tick is shown there, also with a SIM from elsewhere. */
    @Test
    @Config(qualifiers = "tr-rTR")
    fun aTurkishDeviceShowsTheRequiredTermsBoxAndRegistersOnceItIsTicked() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager::class.java)).setSimCountryIso("gb")
        val (main, _) = signInScreen()
        main.tap(R.id.tvRegister).type(R.id.etUsername to "aysekaya", R.id.etEmail to "ayse@example.com", R.id.etPassword to "secret1", R.id.etRepassword to "secret1")
        val terms = main.screen().findViewById<CheckBox>(R.id.cv_terms)
        assertEquals(View.VISIBLE, terms.visibility)
        // Ticked directly; registration is then awaited on the server side.
        terms.isChecked = true
        main.tap(R.id.rl_create)
        idleUntil("registration") { accounts.user("ayse@example.com") != null }
    }

    @Test
    fun forgotPasswordSendsTheResetToAKnownEmail() {
        registered("bob@example.com", "bobjones")
        // registered() leaves the user logged in; clearing it lets the sign-in screen open.
        cacheManager.clearObject("userData")
        val (main, _) = signInScreen()
        main.tap(R.id.tvLogin).tap(R.id.tvForgotPassword).type(R.id.etEmail to "bob@example.com").tap(R.id.rl_send)
        idleUntil("reset sent") { accounts.outbox().isNotEmpty() }
        assertEquals("bob@example.com", accounts.outbox().single().to)
        // Only the link's path is checked; its host is the stub server's.
        assertTrue(accounts.outbox().single().link.contains("/password/reset/"))
    }

    @Test
    fun profileShowsSavesChangesThePasswordLogsOutAndDeleteOpensTheForm() {
        registered("cem@example.com", "cemyilmaz")
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        val name = profile.findViewById<EditText>(R.id.etUsername)
        assertEquals("cemyilmaz", name.text.toString())
        name.setText("cemyilmaz2")
        profile.findViewById<View>(R.id.rlSave).performClick()
        idleUntil("name saved") { accounts.user("cem@example.com").username == "cemyilmaz2" }

        profile.findViewById<View>(R.id.rlChangePassword).performClick()
        val changeIntent = shadowOf(profile).nextStartedActivity
        assertEquals(ChangePasswordActivity::class.java.name, changeIntent.component?.className)
        val change = Robolectric.buildActivity(ChangePasswordActivity::class.java, changeIntent).setup().get()
        change.findViewById<EditText>(R.id.etOldPassword).setText("wrong1")
        change.findViewById<EditText>(R.id.etNewPassword).setText("secret2")
        change.findViewById<EditText>(R.id.etReNewPassword).setText("secret2")
        change.findViewById<View>(R.id.rlSave).performClick()
        // A wrong old password is refused with the server's text, and the new one is not set.
        idleUntil("old password refused") { "The old password is wrong." in AppHost.texts(change.window.decorView) }
        change.findViewById<EditText>(R.id.etOldPassword).setText("secret1")
        change.findViewById<View>(R.id.rlSave).performClick()
        // The success dialog, found by its rl_okey button, marks the change as done.
        idleUntil("password changed") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.rl_okey) != null }
        // Confirms the change on the server by logging in with the new password.
        val login = koin.get<LoginViewModel>().apply { loginValidation(text("cem@example.com"), text("secret2")) }
        idleUntil("login with the new password") { login.loginState.value == true }

        val profile2 = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        profile2.findViewById<View>(R.id.rlDeleteAccount).performClick()
        val form = shadowOf(profile2).nextStartedActivity
        assertEquals(Desk360BaseActivity::class.java.name, form.component?.className)
        // The delete row opens the form activity with this type id.
        assertEquals("597", form.getStringExtra(Desk360BaseActivity.EXTRA_TYPE_ID))
        // Quitting returns to MainActivity and clears the stored user.
        profile2.findViewById<View>(R.id.rlQuit).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(profile2).nextStartedActivity.component?.className)
        assertNull(cacheManager.readObject("userData", User::class.java))
    }

    /** MainActivity opens the sign-in screen on its return when asked to (openRegister), as from the settings. */
    private fun signInScreen(): Pair<MainActivity, LoginBaseFragment> {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        cacheManager.write("userToken", "device-token")
        // Makes MainActivity open the sign-in screen when it starts.
        koin.get<Cache>().openRegister = true
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs the navigation to sign-in before the fragment is read.
        shadowOf(Looper.getMainLooper()).idle()
        val host = main.supportFragmentManager.findFragmentById(R.id.vFragmentContainer) as NavHostFragment
        // The cast fails at once if MainActivity did not navigate to sign-in.
        return main to host.childFragmentManager.primaryNavigationFragment as LoginBaseFragment
    }

    @Test
    fun googleSignInRegistersTheChosenAccountAndACancelledOneLeavesTheUserLoggedOut() {
        // A Google account on the device, so the sign-in page lists it.
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(Account("dan@example.com", "com.google"))
        val (main, signIn) = signInScreen()
        signIn.requireView().findViewById<View>(R.id.rlGoogle).performClick()
        // Robolectric records the started-for-result intent but runs nothing, so a cancel is fed
        // back by hand.
        val cancelled = shadowOf(main).nextStartedActivityForResult.intent
        shadowOf(main).receiveResult(cancelled, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(cacheManager.readObject("userData", User::class.java))
        assertNull(accounts.user("dan@example.com"))

        signIn.requireView().findViewById<View>(R.id.rlGoogle).performClick()
        val request = shadowOf(main).nextStartedActivityForResult.intent
        val page = Robolectric.buildActivity(SignInActivity::class.java, request).setup().get()
        // The account row is tagged with its address. Tapping it sets the page's result, which is
        // then handed back to MainActivity.
        page.window.decorView.findViewWithTag<View>("dan@example.com").performClick()
        shadowOf(main).receiveResult(request, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        idleUntil("social registration") { cacheManager.readObject("userData", User::class.java) != null }
        assertEquals("dan", accounts.user("dan@example.com").username)
        // After social registration the app returns to mainFragment.
        idleUntil("back to the camera") { main.findNavController(R.id.vFragmentContainer).currentDestination?.id == R.id.mainFragment }
    }

    @Test
    fun facebookSignInThatCannotReachItsServiceClosesTheProgressAndLeavesTheUserLoggedOut() {
        val (main, signIn) = signInScreen()
        // Granted so the login flow goes on to its web page.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET)
        signIn.requireView().findViewById<View>(R.id.rlFacebook).performClick()
        val progress = LoadingDialog::class.java.name
        // The progress dialog is tagged with LoadingDialog's class name while the login runs.
        assertNotNull(main.supportFragmentManager.findFragmentByTag(progress))
        // Facebook's login activity, as the system starts it for the app, shows its web login page
        val request = shadowOf(main).nextStartedActivityForResult.intent
        val login = Robolectric.buildActivity(FacebookActivity::class.java, request)
        // Set before setup(), as the system would give the calling activity when starting it for a
        // result.
        shadowOf(login.get()).setCallingActivity(main.componentName)
        val page = login.setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val web = (ShadowDialog.getLatestDialog() as WebDialog).window!!.decorView.let { webViewIn(it)!! }
        // which can't reach Facebook from here
        shadowOf(web).webViewClient.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "unreachable", shadowOf(web).lastLoadedUrl)
        shadowOf(Looper.getMainLooper()).idle()
        // Hands the page's result after the load error back to MainActivity.
        shadowOf(main).receiveResult(request, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        // The progress is closed, no user is stored, and MainActivity stays open.
        assertNull(main.supportFragmentManager.findFragmentByTag(progress))
        assertNull(cacheManager.readObject("userData", User::class.java))
        assertFalse(main.isFinishing)
    }

    /**
     * Depth-first search for the first WebView; null when the tree has none.
     */
    private fun webViewIn(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webViewIn(group.getChildAt(it)) } }
}
