/*
 * Holds lambdas that need an activity until one is available. push runs a lambda at once when the
 * weak reference resolves and otherwise queues it, and setting activity drains the queue.
 */
package hera.lifecycle

import android.app.Activity
import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.NoSuchElementException

class JobRunner {
    var activity: WeakReference<Activity> = WeakReference(null)
        set(value) {
            field = value
            runQueue()
        }
    private val queue = LinkedList<(Activity) -> Unit>()

    fun push(block: (Activity) -> Unit) {
        activity.get()?.let(block) ?: run {
            queue.push(block)
        }
    }

    private fun runQueue() {
        activity.get()?.let { local ->
            try {
                // push and pop both work on the list head, so queued blocks run newest first.
                while (!queue.isEmpty()) {
                    queue.pop().invoke(local)
                }
            } catch (e: NoSuchElementException) {
                // Well shouldn't happen anyway
            }
        }
    }
}
