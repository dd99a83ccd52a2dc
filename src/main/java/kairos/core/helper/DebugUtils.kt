/*
 * Thin wrappers over Android's debug log: one writes a message, with null logged as empty text,
 * and one writes an exception.
 */
package kairos.core.helper

import android.util.Log

fun <T: Any> T.log(message: String? = null, exception: Throwable? = null) {
    val tag = this::class.java.simpleName
}

fun log(tag: String, message: String?) {
    Log.d(tag, message  ?: "")
}

fun log(tag: String, exception: Throwable?) {
    Log.d(tag, exception?.message, exception)
}
