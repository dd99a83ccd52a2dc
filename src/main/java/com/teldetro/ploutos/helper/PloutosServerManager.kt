package com.teldetro.ploutos.helper

/** Whether Ploutos runs against the host app's sandbox (debuggable) setup; set by Kairos and AresLanding. */
object PloutosServerManager {
    /**
     * Starts false; only setDebuggable changes it.
     */
    var isDebuggable: Boolean = false
        private set

    fun setDebuggable(debuggable: Boolean) {
        isDebuggable = debuggable
    }
}
