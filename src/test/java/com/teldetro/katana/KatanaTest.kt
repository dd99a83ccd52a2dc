package com.teldetro.katana

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.main.R
import com.teldetro.katana.activities.CreateTicketActivity
import com.teldetro.katana.activities.TicketDetailActivity
import com.teldetro.katana.activities.TicketListActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.KatanaBackend
import stubserver.StubServerRule

@RunWith(RobolectricTestRunner::class)
class KatanaTest {
    @get:Rule
    val stub = StubServerRule()

    private fun idleUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("no $what")
            // idleFor moves the looper clock on by 20 ms per turn, so delayed tasks run as well.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    /**
     * Null once the latest dialog is dismissed, so a dialog from an earlier send cannot match.
     */
    private fun dialogText(): String? =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    private fun CreateTicketActivity.send(name: String, email: String, message: String) {
        findViewById<EditText>(R.id.etTicketName).setText(name)
        findViewById<EditText>(R.id.etTicketEmail).setText(email)
        findViewById<EditText>(R.id.etTicketMessage).setText(message)
        findViewById<View>(R.id.btnCreateSend).performClick()
        // Lets the validation dialog appear before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Null until the adapter is set, so idleUntil keeps waiting on a list that has not loaded.
     */
    private fun Activity.rows() = findViewById<RecyclerView>(if (this is TicketListActivity) R.id.rvTicketList else R.id.rvTicketDetail).adapter?.itemCount

    @Test
    fun ticketIsCreatedAfterTheFormChecksListedOpenedAndAnswered() {
        // The user token set here is the key the stub backend files the ticket under.
        AppContext.init(Config(AppContext.BASE_URL, "user-token", emptyMap(), 0, 0))
        val list = Robolectric.buildActivity(TicketListActivity::class.java).setup().get()
        idleUntil("empty list") { list.findViewById<View>(R.id.llTicketListWithNoData).visibility == View.VISIBLE }
        list.findViewById<View>(R.id.btnTicketList).performClick()
        val create = Robolectric.buildActivity(CreateTicketActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()

        // Each send breaks one field only, so each message proves one check: empty name, then
        // "ada@", then a two-letter message.
        create.send("", "ada@example.com", "Hello")
        assertEquals(create.getString(R.string.contact_empty_fullname), dialogText())
        create.send("Ada", "ada@", "Hello")
        assertEquals(create.getString(R.string.contact_invalid_email), dialogText())
        create.send("Ada", "ada@example.com", "Hi")
        assertEquals(create.getString(R.string.contact_short_message), dialogText())
        create.send("Ada", "ada@example.com", "The camera does not start.")
        idleUntil("success dialog") { dialogText() == create.getString(R.string.success_new_task) }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(create.isFinishing)

        // A new list instance is read after the ticket exists; the first one showed the empty
        // state.
        val listed = Robolectric.buildActivity(TicketListActivity::class.java).setup().get()
        idleUntil("listed ticket") { listed.rows() == 1 }
        listed.findViewById<RecyclerView>(R.id.rvTicketList).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = Robolectric.buildActivity(TicketDetailActivity::class.java, shadowOf(listed).nextStartedActivity).setup().get()
        idleUntil("ticket messages") { detail.rows() == 1 }
        detail.findViewById<EditText>(R.id.etTicketDetailMessage).setText("Any news?")
        detail.findViewById<View>(R.id.ivTicketDetailSend).performClick()
        idleUntil("reply shown") { detail.rows() == 2 }
        assertEquals(2, stub.backend(KatanaBackend::class.java).tickets("user-token").values.single().messages.size)
    }
}
