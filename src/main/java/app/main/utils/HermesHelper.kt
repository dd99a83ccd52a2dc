package app.main.utils

import android.app.Activity
import android.content.pm.ApplicationInfo
import com.teldetro.hermes.core.Hermes
import com.teldetro.hermes.core.connections.HermesServerManager

/**
 * Starts the push module for the app: a debuggable build talks to the stage server, and the
 * module registers the push token from now on. [callback] runs once it is set up.
 */
class HermesHelper {
    fun init(activity: Activity, callback: () -> Unit) {
        // Set before Hermes.init, so init already sees whether the build is debuggable.
        HermesServerManager.INSTANCE.isDebuggable = (activity.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        Hermes.init(activity)
        // The callback runs right after init returns, on the caller's thread.
        callback()
    }
}
