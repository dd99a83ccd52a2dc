/*
 * Drives a holder activity through its full lifecycle and checks that it can then be
 * garbage-collected.
 */
package kairos

import java.lang.ref.WeakReference
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The paywall's holder window: a closed one leaves nothing on the event bus that keeps it. */
@RunWith(RobolectricTestRunner::class)
class KairosHeadlessHolderActivityTest {
    private fun openAndClose(): WeakReference<KairosHeadlessHolderActivity> {
        val controller = Robolectric.buildActivity(KairosHeadlessHolderActivity::class.java).setup()
        // The reference is weak so the test itself doesn't keep the activity alive, and the
        // controller is dropped when this method returns.
        val ref = WeakReference(controller.get())
        controller.pause().stop().destroy()
        return ref
    }

    @Test
    fun aClosedHolderIsNotKept() {
        val ref = openAndClose()
        // One System.gc() call may not collect it, so this retries up to 20 times with 50 ms
        // sleeps, about one second at most.
        repeat(20) { if (ref.get() != null) { System.gc(); Thread.sleep(50) } }
        assertNull(ref.get())
    }
}
