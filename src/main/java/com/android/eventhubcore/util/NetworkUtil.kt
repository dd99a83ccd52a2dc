/*
 * Formats a string as s:<length>:"<data>"; with the length counted in UTF-16 chars, not bytes.
 */
package com.android.eventhubcore.util

object NetworkUtil {
    fun wrapForUnserialize(data: String): String {
        return "s:${data.length}:\"$data\";"
    }
}
