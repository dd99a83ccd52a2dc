/*
 * Routes each published event to the listener method matching its subtype.
 */
package com.teldetro.sams.event

import esp.core.ESPNotifier

internal object SamsEventNotifier : ESPNotifier<SamsListener, SamsEvent>() {

    /**
     * Notifies the registered listeners of the given event.
     */
    override fun publish(value: SamsEvent) {
        // Each SamsEvent subtype needs its own branch here; an unmatched one would reach no
        // listener.
        when (value) {
            is SamsEvent.SamsResult -> call {
                it.onSamsResult(value.cm)
            }
            is SamsEvent.SamsError -> call {
                it.onSamsError(value.errorMessage)
            }
        }
    }
}
