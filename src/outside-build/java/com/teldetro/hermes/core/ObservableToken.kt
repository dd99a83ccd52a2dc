/*
 * Process-wide token holder whose setter pushes every assignment, even an unchanged value, to each
 * registered observer, iterating a copy so observers can unregister during notification.
 */
package com.teldetro.hermes.core

object ObservableToken {

    private val observers = mutableSetOf<TokenObserver>()

    var value: String? = null
        set(value) {
            field = value
            observers.toList().forEach { it.onChange(field) }
        }

    fun addObserver(observer: TokenObserver) {
        observers.add(observer)
    }

    fun remoteObserver(observer: TokenObserver) {
        observers.remove(observer)
    }
}
