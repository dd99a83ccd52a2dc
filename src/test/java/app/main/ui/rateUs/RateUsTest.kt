package app.main.ui.rateUs

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.main.App
import app.main.R
import app.main.base.BaseNavigator
import app.main.data.model.request.GiftRequest
import app.main.data.network.Api
import app.main.data.network.ApiImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServerRule

/** A host that shows and hides the progress as MainActivity does. */
class RateUsHost : AppCompatActivity(), BaseNavigator {
    override fun showProgressDialog(isCancelable: Boolean) {}
    override fun showProgressDialog() {}
    override fun closeProgressDialog() {}
}

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class RateUsTest {
    @get:Rule
    val stub = StubServerRule()

    @After
    fun tearDown() {
        stopKoin()
    }

    /** The app's ApiImpl, with each rating it is given noted. */
    private val sent = mutableListOf<GiftRequest>()

    private fun open(): Pair<RateUsHost, RateUsDialog> {
        loadKoinModules(module(override = true) {
            // Wraps a real ApiImpl so each rating still reaches the stub server and is also
            // recorded in sent; override = true lets this binding replace the app's own Api.
            single<Api> { object : Api by ApiImpl() { override fun giveGift(giftRequest: GiftRequest) = ApiImpl().giveGift(giftRequest).also { sent.add(giftRequest) } } }
        })
        val host = Robolectric.buildActivity(RateUsHost::class.java).setup().get()
        val dialog = RateUsDialog()
        dialog.show(host.supportFragmentManager, "rateUs")
        // Idling runs the dialog's fragment transaction, so requireView() has a view to return.
        shadowOf(Looper.getMainLooper()).idle()
        return host to dialog
    }

    @Test
    fun fourOrFiveStarsOpenTheStoreAndSubmitFewerSubmitTheMessage() {
        val (host, dialog) = open()
        dialog.requireView().findViewById<View>(R.id.tbStar5).performClick()
        // Lets the work the click posts to the main thread run before anything is asserted.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Intent.ACTION_VIEW, shadowOf(host).nextStartedActivity.action)
        assertEquals(5, sent.single().rate)

        // A second host and dialog, while sent still holds the first rating; that is why the check
        // below reads last() and not single().
        val (host2, dialog2) = open()
        dialog2.requireView().findViewById<View>(R.id.tbStar2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        dialog2.requireView().findViewById<EditText>(R.id.etRateComment).setText("Too slow")
        dialog2.requireView().findViewById<View>(R.id.btnRateSubmit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Fewer than four stars starts no activity; the rating and the typed comment are sent
        // together.
        assertNull(shadowOf(host2).nextStartedActivity)
        assertEquals(listOf(2, "Too slow"), sent.last().let { listOf(it.rate, it.message) })
    }
}
