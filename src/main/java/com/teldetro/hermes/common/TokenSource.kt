/*
 * Declares a contract with one action, getToken, which returns no value to its caller.
 */
package com.teldetro.hermes.common

internal interface TokenSource {
    fun getToken()
}
