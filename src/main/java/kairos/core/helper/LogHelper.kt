package kairos.core.helper

import android.util.Log

/** Kairos's log: written to Logcat only while the status is on (the sandbox environment). */
object LogHelper {
    /**
     * Off until setLogStatus(true); messages are dropped, not kept, while off.
     */
    private var enabled = false

    fun setLogStatus(enabled: Boolean) {
        this.enabled = enabled
    }

    fun logDebug(tag: String, message: String) {
        if (enabled) Log.d(tag, message)
    }

    fun logError(tag: String, message: String) {
        if (enabled) Log.e(tag, message)
    }
}
