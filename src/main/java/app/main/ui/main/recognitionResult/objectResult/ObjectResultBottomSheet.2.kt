package app.main.ui.main.recognitionResult.objectResult

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Duplicates are dropped, keeping first-seen order. If the set conversion throws, the array size
 * is logged and the input is returned unchanged.
 */
private inline fun <reified T> Array<T>.safeDistinct(): Array<T> {
    return try {
        this.toMutableSet().toTypedArray()
    } catch (e: IllegalArgumentException) {
        FirebaseCrashlytics.getInstance().apply {
            setCustomKey("collection size", size)
            recordException(e)
        }
        this
    }
}
