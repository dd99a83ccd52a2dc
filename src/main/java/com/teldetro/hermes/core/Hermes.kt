package com.teldetro.hermes.core

/**
 * A null receiver becomes the text "null", since toString on null yields that.
 */
fun <T : String?> T.nonNull(): String {
    return this.toString()
}
