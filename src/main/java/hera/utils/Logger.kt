/*
 * Gates all logging so that it reaches Android's log only when debuggable is set. The flag is
 * internal, so only this module can switch it on.
 */
package hera.utils

import android.util.Log

object Logger {
    /**
     * With the default false, both methods write nothing.
     */
    internal var debuggable: Boolean = false
    @JvmOverloads
    fun log(tag: String = "HERA", message: String?, throwable: Throwable? = null) {
        if (debuggable) Log.d(tag, message, throwable)
    }

    @JvmOverloads
    fun err(tag: String, message: String?, throwable: Throwable? = null) {
        if (debuggable) Log.e(tag, message, throwable)
    }
}
