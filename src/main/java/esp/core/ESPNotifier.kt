/*
 * Holds listeners through weak references, so registering one does not keep it alive. Subclasses
 * implement publish and deliver each event through call.
 */
package esp.core

import java.lang.ref.WeakReference

abstract class ESPNotifier<T : ESPListener, E : ESPEvent> {

    private val listeners = mutableSetOf<WeakReference<T>>()

    fun addListener(listener: T) {
        synchronized(listeners) { listeners.add(WeakReference<T>(listener)) }
    }

    fun removeListener(listener: T) {
        synchronized(listeners) { listeners.removeAll { it.get() == listener } }
    }

    protected fun call(block: (T) -> Unit) {
        val snapshot = synchronized(listeners) {
            listeners.removeAll { it.get() == null }
            listeners.toList()
        }
        // Callbacks run on a snapshot outside the lock, so a listener may add or remove listeners
        // while being called.
        snapshot.forEach { it.get()?.let(block) }
    }

    abstract fun publish(value: E)

}
