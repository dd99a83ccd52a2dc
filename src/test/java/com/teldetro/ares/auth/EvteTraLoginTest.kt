/*
 * Tests phone verification through the SDK's VerificationActivity as started by Auth.login with
 * AuthType.EVTETRA, against EvteTraBackend. startLogin grants the permissions, initialises Auth,
 * starts the login coroutine, and builds the verification screen from the intent that login
 * started; it then waits until the country code and the saved ref_id appear. The tests drive the
 * screen's fragments by tag through send, verifyByCode and shown. They hand the screen's result
 * back through Auth.onActivityResult and read the login Deferred. waitFor advances the main
 * looper's clock in 50 ms steps while real time passes for the server, and gives up after 20
 * seconds.
 */
package com.teldetro.ares.auth

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evtetra.sdk.EvteTra
import com.evtetra.sdk.R
import com.evtetra.sdk.VerifyCompleteListener
import com.evtetra.sdk.base.EvteTraError
import com.evtetra.sdk.ui.VerificationActivity
import com.teldetro.ares.CoreTestApp
import com.teldetro.ares.auth.model.LoginResult
import com.teldetro.ares.auth.platform.AuthType
import com.teldetro.ares.network.NetworkFactory
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.EvteTraBackend
import stubserver.StubServerRule

@RunWith(RobolectricTestRunner::class)
@Config(application = CoreTestApp::class)
@OptIn(ExperimentalCoroutinesApi::class)
class EvteTraLoginTest {
    @get:Rule
    val stub = StubServerRule()

    /**
     * The caller passed to Auth.login; its shadow records the activities it started for result.
     */
    private val host = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Set in startLogin; the success tests wait for it to complete after Auth.onActivityResult
     * receives the screen's result.
     */
    private lateinit var login: Deferred<LoginResult>
    private lateinit var screen: VerificationActivity

    @Before
    fun startLogin() {
        // the device lets the app take a flash call (used only where the country offers one)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG, Manifest.permission.ACCESS_NETWORK_STATE)
        // The security code is read from a system property set for the test run.
        Auth.init(NetworkFactory("https://service.example/api", RuntimeEnvironment.getApplication(), false,
            System.getProperty("key.app.service_security_code")))
        // Dispatchers.Unconfined runs login on this thread up to its first suspension, so the
        // verification activity has already been started when the next line reads it.
        login = CoroutineScope(Dispatchers.Unconfined).async { Auth.login(host, AuthType.EVTETRA) }
        // Consumes the recorded start-for-result, so a later call sees only newer starts.
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(VerificationActivity::class.java.name, started.intent.component!!.className)
        // The screen is built from the very intent login started, so the result it sets can be fed
        // back to Auth.
        screen = Robolectric.buildActivity(VerificationActivity::class.java, started.intent).setup().get()
        // ifEmpty { null } keeps waiting until the country code text is filled in, not merely
        // until the view exists.
        waitFor("the country list") { shown("NumberValidationFragment")?.view?.findViewById<TextView>(R.id.tvCountryCode)?.text?.ifEmpty { null } }
        // the screen's own start saves a reference too: a code sent before it answers would lose its own
        waitFor("the started reference") { RuntimeEnvironment.getApplication().getSharedPreferences("evtetra_sdk", 0).getString("ref_id", null) }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aVerifiedPhoneNumberSignsInWithTheBackend() {
        val number = shown("NumberValidationFragment")!!.requireView()
        number.findViewById<android.view.View>(R.id.btnChooseCountry).performClick()
        // Position 1 of the country list is expected to be Germany, which the next wait confirms
        // through its +49 code.
        val countries = waitFor("the countries") { shown("CountrySelectionFragment")?.view?.findViewById<RecyclerView>(R.id.rvCountry)?.findViewHolderForAdapterPosition(1) }
        countries.itemView.performClick()
        waitFor("Germany") { number.findViewById<TextView>(R.id.tvCountryCode).text.takeIf { it == "+49" } }

        verifyByCode("15123456789", "+4915123456789")
        // The test delivers the activity result to Auth itself, taking the code and intent the
        // finished screen set.
        Auth.onActivityResult(VerificationActivity.REQ_CODE, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        // getCompleted throws unless the Deferred is complete, hence the takeIf on isCompleted.
        val result = waitFor("the sign-in") { login.takeIf { it.isCompleted }?.getCompleted() } as LoginResult.Success
        // The backend looks up the session by the token login returned, which ties the signed-in
        // user to the verified number.
        val session = stub.backend(EvteTraBackend::class.java).session(result.authData.token)
        assertEquals("+4915123456789", session.phoneNumber)
        assertEquals("+4915123456789", result.authData.data!!.phone)
    }

    @Test
    fun inAFlashCallCountryAVerifiedCallSignsIn() {
        val number = shown("NumberValidationFragment")!!.requireView()
        number.findViewById<android.view.View>(R.id.btnChooseCountry).performClick()
        // Position 2 is expected to be the United Kingdom, confirmed by its +44 code.
        waitFor("the countries") { shown("CountrySelectionFragment")?.view?.findViewById<RecyclerView>(R.id.rvCountry)?.findViewHolderForAdapterPosition(2) }.itemView.performClick()
        waitFor("United Kingdom") { number.findViewById<TextView>(R.id.tvCountryCode).text.takeIf { it == "+44" } }

        // There is no code entry in this test: after send, the screen reaches success and finishes
        // by itself.
        send("7700900123")
        waitFor("the success screen to return") { screen.isFinishing.takeIf { it } }
        Auth.onActivityResult(VerificationActivity.REQ_CODE, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        val result = waitFor("the sign-in") { login.takeIf { it.isCompleted }?.getCompleted() } as LoginResult.Success
        assertEquals("+447700900123", result.authData.data!!.phone)
        // The backend holds no code for this number, so the verification went through without one.
        assertNull(stub.backend(EvteTraBackend::class.java).code("+447700900123"))
    }

    @Test
    fun aWrongCodeShowsTheErrorDialog() {
        send("5321234567")
        // No country was chosen, so the backend keys the code by the number with the +90 prefix.
        val code = waitFor("the code") { stub.backend(EvteTraBackend::class.java).code("+905321234567") }
        val codeScreen = waitFor("the code screen") { shown("OtpCodeFragment")?.view }
        // Adds one to each digit modulo 10, so every digit differs from the sent code; for example
        // 0379 becomes 1480.
        codeScreen.findViewById<EditText>(R.id.edtOtpCode).setText(code.map { '0' + (it - '0' + 1) % 10 }.joinToString(""))
        codeScreen.findViewById<TextView>(R.id.btnContinue).performClick()
        assertEquals("Your code is incorrect, please try again.", dialogMessage())
    }

    @Test
    fun anExpiredCodeTimerShowsTheFailScreen() {
        // A 1-second code lifetime lets the screen's timer run out while waitFor advances the
        // looper clock.
        stub.backend(EvteTraBackend::class.java).timeoutSeconds = 1
        send("5321234567")
        val fail = waitFor("the fail screen") { shown("VerificationFailFragment")?.view }
        waitFor("its text") { fail.findViewById<TextView>(R.id.tvTitle).text.takeIf { it == "Verification failed." } }
    }

    @Test
    fun aVerifiedSessionLeftBehindIsReportedOnceWithoutBlockingTheCaller() {
        // The verification completes, but its result is never passed to Auth.onActivityResult.
        verifyByCode("5321234567", "+905321234567")

        // the app was left before it took the result: the next start finds the saved session
        val reported = mutableListOf<String>()
        // This second start finds the saved session and reports it to this listener instead of
        // opening the screen.
        EvteTra.startVerification(host, object : VerifyCompleteListener {
            override fun onSuccess(sessionId: String) { reported += sessionId }
            override fun onFail(error: EvteTraError) { reported += "fail" }
        })
        // Nothing has been reported yet when startVerification returns, so the caller is not
        // blocked.
        assertEquals(emptyList<String>(), reported)
        waitFor("the saved session") { reported.ifEmpty { null } }
        shadowOf(Looper.getMainLooper()).idle()
        // The session is reported exactly once, even after the looper drains, and it is the id the
        // earlier screen returned.
        assertEquals(listOf(shadowOf(screen).resultIntent.getStringExtra(VerificationActivity.SESSION_ID)), reported)
        // No new verification screen was started for the saved session.
        assertNull(shadowOf(host).nextStartedActivityForResult)
    }

    @Test
    fun aSavedReferenceTheServerNoLongerKnowsStartsANewVerification() {
        // commit writes synchronously, so the login below reads this reference.
        RuntimeEnvironment.getApplication().getSharedPreferences("evtetra_sdk", 0).edit().putString("ref_id", "gone").commit()
        // A second login whose saved reference is refused; it opens a fresh verification and stays
        // pending while that screen is up.
        val again = CoroutineScope(Dispatchers.Unconfined).async { Auth.login(host, AuthType.EVTETRA) }
        val started = waitFor("a new verification") { shadowOf(host).nextStartedActivityForResult }
        assertEquals(VerificationActivity::class.java.name, started.intent.component!!.className)
        assertFalse(again.isCompleted)
    }

    @Test
    fun anEmptyNumberIsRefused() {
        send("")
        assertEquals("Please enter a valid phone number.", dialogMessage())
        // After the refusal the flow stays on the number screen, and no code fragment appears.
        assertNull(shown("OtpCodeFragment"))
    }

    /** Sends the number, enters the code the backend sent to [fullNumber] and waits for the screen to return. */
    private fun verifyByCode(phoneNumber: String, fullNumber: String) {
        send(phoneNumber)
        // Waits until the backend holds the code for the full number, then types that code into
        // the code screen.
        val code = waitFor("the code") { stub.backend(EvteTraBackend::class.java).code(fullNumber) }
        val codeScreen = waitFor("the code screen") { shown("OtpCodeFragment")?.view }
        codeScreen.findViewById<EditText>(R.id.edtOtpCode).setText(code)
        codeScreen.findViewById<TextView>(R.id.btnContinue).performClick()
        waitFor("the success screen to return") { screen.isFinishing.takeIf { it } }
    }

    private fun send(phoneNumber: String) {
        val number = shown("NumberValidationFragment")!!.requireView()
        number.findViewById<EditText>(R.id.edtPhoneNumber).setText(phoneNumber)
        number.findViewById<TextView>(R.id.btnSend).performClick()
    }

    /**
     * Reads the first dialog fragment's description; ifEmpty keeps waiting while the text is still
     * blank.
     */
    private fun dialogMessage(): CharSequence = waitFor("the message dialog") {
        screen.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()
            ?.view?.findViewById<TextView>(R.id.tvDialogDescription)?.text?.ifEmpty { null }
    }

    /**
     * Only visible fragments count, so a fragment that is hidden or not yet shown under this tag
     * reads as null.
     */
    private fun shown(tag: String): Fragment? = screen.supportFragmentManager.findFragmentByTag(tag)?.takeIf { it.isVisible }

    /** Runs the main looper (its clock too) until the value shows; the network runs on other threads. */
    private fun <T : Any> waitFor(what: String, value: () -> T?): T {
        // The deadline is wall-clock time, separate from the looper clock that idleFor moves
        // forward.
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            // A 1-second screen timer therefore fires after about 20 rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            value()?.let { return it }
            // On timeout, the message lists the current fragments to show where the flow stalled.
            check(System.currentTimeMillis() < end) { "timed out waiting for $what: ${screen.supportFragmentManager.fragments}" }
            // The real sleep gives the server threads time to answer between rounds.
            Thread.sleep(20)
        }
    }
}
