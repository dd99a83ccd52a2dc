/*
 * Holds one process-wide, mutable TokenSource slot that stays null until something assigns it.
 */
package com.teldetro.hermes.common

internal object HermesTokenSource {
    var tokenSource: TokenSource? = null
}
