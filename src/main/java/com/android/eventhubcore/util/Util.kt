/*
 * Builds a test string by repeating a fixed 124-character sentence for i in 0..9999, which gives
 * 10,000 copies and 1,240,000 characters.
 */
package com.android.eventhubcore.util

fun createLargeTestData(): String {
    val largeBodyObject = StringBuilder()
    for (i in 0..9999) {
        largeBodyObject.append("Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. ")
    }
    return largeBodyObject.toString()
}
