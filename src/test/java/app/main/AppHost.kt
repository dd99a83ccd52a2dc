package app.main

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app's host under Robolectric, as the system would be: runs the main looper and creates each
 * activity the app starts. Used by the tests and by the start command ([AppStart]).
 */
class AppHost {
    val started = mutableListOf<Activity>()
    val intents = mutableListOf<Intent>()

    /** The activity on top: the last one created that is not finishing. */
    val top: Activity? get() = started.lastOrNull { !it.isFinishing }

    /** Runs until [done]; an activity whose class is in [notCreated] is recorded but not created. */
    fun runUntil(what: String, timeoutMs: Long = 40_000, notCreated: Set<String> = emptySet(), done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            while (true) {
                // Drains every intent started since the last pass before done is checked, so
                // started holds every activity launched so far.
                val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: break
                intents.add(intent)
                // An intent with no component, such as a store link, is recorded but creates
                // nothing.
                val name = intent.component?.className ?: continue
                if (name in notCreated) continue
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(name) as Class<out Activity>
                started.add(Robolectric.buildActivity(type, intent).setup().get())
            }
            // done is checked before the timeout, so a condition already met never throws.
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("no $what")
            // Runs pending main-looper work, then sleeps briefly so background threads can post
            // their results.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    fun startedIntent(type: Class<*>) = intents.lastOrNull { it.component?.className == type.name }

    inline fun <reified T : Activity> startedOf(): T? = started.filterIsInstance<T>().lastOrNull()

    companion object {
        /** The texts a view shows, in layout order. */
        fun texts(view: View): List<String> = when {
            // A hidden view hides its whole subtree, so its children are not visited.
            view.visibility != View.VISIBLE -> emptyList()
            view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
