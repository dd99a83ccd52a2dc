package app.main.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * Observes the process: each time the app comes to the foreground it runs
 * [onAppStartsListeners].
 */
class AppListener : LifecycleObserver {

    val onAppStartsListeners: MutableList<() -> Unit> = mutableListOf()

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppStarts() {
        // Iterates over a copy, so a listener can add or remove listeners while the list runs.
        onAppStartsListeners.toList().forEach { it() }
    }
}
