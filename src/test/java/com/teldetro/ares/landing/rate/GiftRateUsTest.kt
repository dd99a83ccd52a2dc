/*
 * Exercises GiftRateUs and GiftRateUsActivity with the real App's Koin setup against AppBackend.
 * StarsScreen builds a rate-us layout in code, finds each view again by its tag, and sends ratings
 * of 4 stars or more to the store. openRateUs enables the screen through the cache, asks
 * GiftRateUs to show it, and builds the activity from the intent the host started. rate taps a
 * star, writes the comment and taps rate. AresBus events go into a blocking queue so the test can
 * wait for InitResponse before it uses the network.
 */
package com.teldetro.ares.landing.rate

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.activity.ComponentActivity
import app.main.App
import com.teldetro.ares.data.model.AresModelWrapper
import com.teldetro.ares.network.NetworkFactory
import com.teldetro.aresbus.AresBus
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.AppBackend
import stubserver.StubServerRule

/** A rate-us screen as an app gives it: five stars, a comment box, rate and dismiss buttons; store from 4 stars. */
class StarsScreen : RateUsScreen {
    /**
     * Any layout with a ViewGroup root works, because onViewCreated casts the root and appends its
     * own views to it.
     */
    override val layoutId = android.R.layout.activity_list_item
    override fun onViewCreated(layout: View) {
        val group = layout as ViewGroup
        // The tags star1 to star5 match the getters below and the test's rate helper.
        for (n in 1..5) group.addView(ImageView(layout.context).apply { tag = "star$n" })
        group.addView(EditText(layout.context).apply { tag = "comment" })
        group.addView(Button(layout.context).apply { tag = "rate" })
        group.addView(Button(layout.context).apply { tag = "dismiss" })
    }
    override fun getStar1(layout: View) = layout.findViewWithTag<ImageView>("star1")
    override fun getStar2(layout: View) = layout.findViewWithTag<ImageView>("star2")
    override fun getStar3(layout: View) = layout.findViewWithTag<ImageView>("star3")
    override fun getStar4(layout: View) = layout.findViewWithTag<ImageView>("star4")
    override fun getStar5(layout: View) = layout.findViewWithTag<ImageView>("star5")
    override fun getRateButton(layout: View) = layout.findViewWithTag<View>("rate")
    override fun getDismissButton(layout: View) = layout.findViewWithTag<View>("dismiss")
    override fun getCommentArea(layout: View) = layout.findViewWithTag<EditText>("comment")
    /**
     * With a threshold of 4, the test's 2-star rating sends feedback and its 4-star rating opens
     * the store.
     */
    override fun rateThresholdToOpenStore() = 4
    override fun onRatingChanged(rating: Int) {}
    override fun onDrawStar(image: ImageView, star: Int, selected: Boolean) {}
}

@RunWith(RobolectricTestRunner::class)
// The app's landingModule gives GiftRateUs its parts, as in a host app.
@Config(application = App::class)
class GiftRateUsTest {
    @get:Rule
    val stub = StubServerRule()

    private val app = RuntimeEnvironment.getApplication() as App
    /**
     * A blocking queue lets the test wait with poll for events published from other threads.
     */
    private val events = LinkedBlockingQueue<Any>()
    private val busListener = AresBus.publisher.subscribe { events.add(it) }

    @After
    fun tearDown() {
        busListener.dispose()
        stopKoin()
    }

    /**
     * Runs only the main looper's due tasks between checks, without moving its clock, and fails
     * after 20 seconds of wall-clock time.
     */
    private fun idleUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("no $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** GiftRateUs's organic entry from [host]; returns the rate-us activity it starts. */
    private fun openRateUs(host: Activity): GiftRateUsActivity {
        // Both flags are reset on every opening, so the second call in a test shows the screen
        // again.
        app.cacheManager.write("show_rate_us", true)
        app.cacheManager.write("rate_us_shown", false)
        GiftRateUs().showRateUsForOrganicUser(host, StarsScreen())
        var intent: Intent? = null
        // nextStartedActivityForResult consumes the record, so each opening reads only its own
        // start.
        idleUntil("rate-us screen started") { intent = shadowOf(host).nextStartedActivityForResult?.intent; intent != null }
        return Robolectric.buildActivity(GiftRateUsActivity::class.java, intent).setup().get()
    }

    private fun Activity.rate(stars: Int, comment: String = "") {
        window.decorView.findViewWithTag<View>("star$stars").performClick()
        // The star click is processed before the comment is set and rate is tapped.
        shadowOf(Looper.getMainLooper()).idle()
        window.decorView.findViewWithTag<EditText>("comment").setText(comment)
        window.decorView.findViewWithTag<View>("rate").performClick()
    }

    @Test
    fun recreatedAfterTheProcessWasKilledTheScreenCloses() {
        // a new process: the caller's screen, kept only in memory, is gone
        GiftRateUs::class.java.getDeclaredField("screen").apply { isAccessible = true }.set(null, null)
        // setup(Bundle()) passes a saved state, as when the activity is recreated after its
        // process was killed.
        val again = Robolectric.buildActivity(GiftRateUsActivity::class.java).setup(Bundle()).get()
        assertTrue(again.isFinishing)
    }

    @Test
    fun aLowRatingSendsFeedbackAHighOneSavesItAndOpensTheStoreAndAPaidChannelGetsTheGiftVersion() {
        val factory = GlobalContext.get().koin.get<NetworkFactory>()
        factory.init("device-rate")
        // Discards AresBus events until InitResponse arrives, and fails if any 20-second poll
        // finds none.
        while ((events.poll(20, TimeUnit.SECONDS) ?: throw AssertionError("no init")).let { !(it is AresModelWrapper && it.name == "InitResponse") }) Unit
        val backend = stub.backend(AppBackend::class.java)
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

        val low = openRateUs(host)
        low.rate(2, "too dark")
        idleUntil("feedback") { backend.ratings().isNotEmpty() }
        val feedback = backend.ratings().single()
        // The feedback pairs the device id given to init with the chosen star count.
        assertEquals("device-rate" to 2, feedback.deviceId to feedback.starRating)
        assertEquals("too dark", feedback.feedback)
        idleUntil("rate-us closed") { low.isFinishing }
        assertEquals(2, shadowOf(low).resultCode)

        val high = openRateUs(host)
        high.rate(4)
        var store: Intent? = null
        // nextStartedActivity pops one intent per call, so the loop keeps reading until the
        // store's view intent appears.
        idleUntil("store page") { store = shadowOf(high).nextStartedActivity; store?.action == Intent.ACTION_VIEW }
        assertEquals(Intent.ACTION_VIEW, store!!.action)
        // The store link is built from the app's own package name.
        assertEquals("market://details?id=${app.packageName}", store!!.dataString)
        // drop(1) skips the earlier low rating; the high one is saved with rate 4.
        assertEquals(listOf(4), backend.ratings().drop(1).map { it.rate })

        // a paid channel's device: the backend lets the gift version show
        app.cacheManager.write("referrals_channel", "googleadwords_int")
        GiftRateUs().showGiftRateUsForMarketingUser(host, StarsScreen())
        // The gift version also starts GiftRateUsActivity for result from the host.
        idleUntil("gift rate-us screen started") { shadowOf(host).nextStartedActivityForResult?.intent?.component?.className == GiftRateUsActivity::class.java.name }
    }
}
