package com.evtetra.sdk.core

import com.evtetra.sdk.EvteTra

/**
 * Country flag location, set by each successful init, and the key that signs requests (the
 * client secret that also encrypts the bodies).
 */
object NetworkConstants {
    var BASE_URL_COUNTRY_FLAG = ""
    var COUNTRY_FLAG_EXT = ""
    /**
     * Read on each use. It is empty until EvteTra.s is set.
     */
    val signature: String get() = EvteTra.s.orEmpty()
}
