package com.teldetro.sams.event

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import esp.core.ESPListener

/**
 *
 * Use [SamsListener] interface in order to be able to listen the events published through [SamsEventNotifier]
 * You can make a class observe these events by just extending [SamsListener] interface.
 * It is better to extend from activity or fragment
 * These events documented below:
 *
 * [SamsEvent.SamsResult]
 * [SamsEvent.SamsError]
 *
 */
public interface SamsListener : ESPListener {

    /**
     * @param response response of operator
     *
     */
    public fun onSamsResult(response: HashMap<String, String>) {
    }

    /**
     * @param message error message
     *
     */
    public fun onSamsError(message: String) {
    }

    /**
     * Registers on ON_CREATE and unregisters on ON_DESTROY, so the listener only gets events while
     * its lifecycle owner is alive.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public fun registerSamsListener() {
        SamsEventNotifier.addListener(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public fun unRegisterSamsListener() {
        SamsEventNotifier.removeListener(this)
    }
}
