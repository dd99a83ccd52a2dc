/*
 * Drives Desk360BaseActivity through Desk360Helper against Desk360Backend. The tests cover the
 * topic form and its validation, a ticket list that fails to reload, leaving before the config
 * loads, and a pushed ticket's conversation and expiry. desk360 runs the opener on a bare host
 * activity, builds the activity it started and waits until the loading view is gone. idleUntil
 * moves the main looper 20 ms per round and fails after 20 seconds of wall-clock time. Form inputs
 * are found by walking form_fields for EditTexts in view order.
 */
package com.teldetro.desk360

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.main.utils.Desk360Helper
import com.teldetro.desk360.helper.Desk360Loading
import com.teldetro.desk360.helper.Desk360SDK
import com.teldetro.desk360.view.activity.Desk360BaseActivity
import java.time.Duration
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.Desk360Backend
import stubserver.StubServerRule

@RunWith(RobolectricTestRunner::class)
class Desk360Test {
    @get:Rule
    val stub = StubServerRule()

    private val helper = Desk360Helper(RuntimeEnvironment.getApplication())
    private val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun idleUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("no $what")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    /** The Desk360 screen that [open] starts from the host activity, once its configuration is loaded. */
    private fun desk360(open: () -> Unit): Activity {
        open()
        // nextStartedActivity consumes the intent the opener started, so each call picks up a
        // fresh start.
        val activity = Robolectric.buildActivity(Desk360BaseActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        idleUntil("desk360 screens") { activity.findViewById<View>(R.id.loading_progress).visibility == View.GONE }
        return activity
    }

    /**
     * isShown also requires every ancestor to be visible, so views inside hidden panels read as
     * null.
     */
    private fun Activity.view(id: Int): View? = findViewById<View>(id)?.takeIf { it.isShown }

    private fun Activity.formInputs(): List<EditText> {
        val inputs = ArrayList<EditText>()
        // The walk is depth-first, so the inputs come back in layout order.
        fun walk(view: View) {
            if (view is EditText) inputs.add(view)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(findViewById(R.id.form_fields))
        return inputs
    }

    @Test
    fun deleteAccountTopicOpensTheFormAndTheSentTicketIsListed() {
        val activity = desk360 { helper.startTopicDesk360(host, "597") }
        idleUntil("ticket form") { activity.view(R.id.form_fields) != null }
        // The subject's select box sits in the third child of form_fields.
        val subject = activity.findViewById<ViewGroup>(R.id.form_fields).getChildAt(2).findViewById<Spinner>(R.id.select_box)
        assertEquals("Delete my account", subject.selectedItem)
        // The destructuring expects the name, email and message inputs to come first, in that
        // order.
        val (name, email, message) = activity.formInputs()
        name.setText("Ada")
        email.setText("ada@example.com")
        activity.findViewById<View>(R.id.send_ticket_button).performClick()
        // With the message left empty, the form is refused with a toast, and only one ticket
        // reaches the backend in the end.
        idleUntil("refusal") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("The message field is required.", ShadowToast.getTextOfLatestToast())

        message.setText("Please delete my account.")
        activity.findViewById<View>(R.id.send_ticket_button).performClick()
        idleUntil("success screen") { activity.view(R.id.success_layout) != null }
        // The backend keeps tickets per device token, taken from the SDK's cached config.
        val device = Desk360SDK.cacheConfig!!.deviceToken
        val ticket = stub.backend(Desk360Backend::class.java).tickets(device).values.single()
        // The topic id the form was opened with is sent as the ticket's type_id.
        assertEquals("597", ticket.fields["type_id"])

        // The success button leads to the ticket list, which shows the one new ticket.
        activity.findViewById<View>(R.id.success_button).performClick()
        idleUntil("current ticket listed") {
            activity.findViewById<RecyclerView>(R.id.current_ticket_list)?.adapter?.itemCount == 1
        }
    }

    @Test
    fun aTicketListThatCannotBeLoadedStopsItsSpinner() {
        helper.startDesk360(host, null)
        val screen = Robolectric.buildActivity(Desk360BaseActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        // Finds the Desk360Loading sibling of the ticket list; single fails unless there is
        // exactly one.
        val spinner = { (screen.get().findViewById<View>(R.id.current_ticket_list)?.parent as ViewGroup?)?.children?.single { it is Desk360Loading } }
        idleUntil("ticket list") { spinner()?.visibility == View.GONE }
        // Closing the server makes the reload triggered by resume fail.
        stub.server().close()
        screen.pause().resume()
        // Waits two seconds for the refused request to come back before checking that the spinner
        // is hidden again.
        val settled = System.currentTimeMillis() + 2_000
        idleUntil("the refused request") { System.currentTimeMillis() > settled }
        assertEquals(View.GONE, spinner()!!.visibility)
    }

    @Test
    fun backingOutBeforeTheConfigArrivesLeavesTheClosedScreenAlone() {
        helper.startTopicDesk360(host, "597")
        // Clearing config leaves the screen waiting for it while the activity is taken down at
        // once.
        Desk360SDK.config = null
        Robolectric.buildActivity(Desk360BaseActivity::class.java, shadowOf(host).nextStartedActivity).setup().pause().stop().destroy()
        // The config still arrives after the destroy, and the test passes if nothing fails on the
        // closed screen.
        idleUntil("config") { Desk360SDK.config != null }
    }

    @Test
    fun pushedTicketShowsItsMessagesTakesAReplyAndOnceExpiredOffersANewTicket() {
        // Called before Desk360SDK.service is used directly; the intent it returns is discarded.
        helper.desk360Intent(host, null)
        val text = "text/plain".toMediaTypeOrNull()
        // The ticket is created straight through the API, so the push has a real id to point at.
        val created = Desk360SDK.service.addTicket(mapOf("name" to "Ada".toRequestBody(text),
            "email" to "ada@example.com".toRequestBody(text), "type_id" to "596".toRequestBody(text),
            "message" to "I was charged twice.".toRequestBody(text)), null).execute().body()!!.data!!

        // getTicketId reads the id back out of the push's JSON payload.
        val push = "{\"ticket_id\": \"${created.id}\"}"
        val activity = desk360 { host.startActivity(helper.desk360Intent(host, Desk360SDK.getTicketId(push))) }
        val messages = { activity.findViewById<RecyclerView>(R.id.ticket_messages)?.adapter?.itemCount }
        // The ticket shows one message at first, and the reply below makes two.
        idleUntil("ticket messages") { messages() == 1 }
        activity.findViewById<EditText>(R.id.message_input).setText("Any news?")
        activity.findViewById<View>(R.id.send_message_button).performClick()
        idleUntil("reply shown") { messages() == 2 }
        assertEquals(2, stub.backend(Desk360Backend::class.java).tickets(Desk360SDK.cacheConfig!!.deviceToken)
            .getValue(created.id).messages.size)

        // Once the backend expires the ticket, reopening it hides the message box and offers a new
        // ticket instead.
        stub.backend(Desk360Backend::class.java).expire(created.id)
        val expired = desk360 { helper.startDesk360(host, created.id.toString()) }
        idleUntil("new ticket offer") { expired.view(R.id.create_new_ticket_button) != null }
        assertEquals(null, expired.view(R.id.message_box))
        expired.findViewById<TextView>(R.id.create_new_ticket_button).performClick()
        idleUntil("ticket form") { expired.view(R.id.form_fields) != null }
        val subject = expired.findViewById<ViewGroup>(R.id.form_fields).getChildAt(2).findViewById<Spinner>(R.id.select_box)
        // The form opened from the expired ticket comes with its subject already selected.
        assertEquals("Subscription and payment", subject.selectedItem)
    }
}
