package app.main.utils

import android.util.Log

/** Logs [message] under the caller's class name, or under [tag]. */
fun Any.log(message: String, tag: String = javaClass.simpleName) {
    // simpleName is empty for an anonymous class, so such a caller logs with an empty tag.
    Log.d(tag, message)
}

/** Logs this text under [owner]'s class name. */
fun String.log(owner: Any? = null) {
    // A null owner logs under "App".
    Log.d(owner?.javaClass?.simpleName ?: "App", this)
}

fun baseLog(message: String) {
    Log.d("App", message)
}
