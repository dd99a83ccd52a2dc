package app.main.utils

import android.util.Log
import com.otaliastudios.cameraview.CameraLogger as CameraViewLogger

/** The camera view's log, written to the Android log. */
object CameraLogger : CameraViewLogger.Logger {
    override fun log(level: Int, tag: String, message: String, throwable: Throwable?) {
        // Adds Log.DEBUG to the camera view's level, so its lowest level logs as DEBUG. A stack
        // trace, if there is one, follows on a new line.
        Log.println(Log.DEBUG + level, tag, message + (throwable?.let { "\n" + Log.getStackTraceString(it) } ?: ""))
    }
}
