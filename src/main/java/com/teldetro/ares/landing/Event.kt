package com.teldetro.ares.landing

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Wraps a value that [get] hands out only once; [peek] always returns it.
 */
class Event<out T : Any>(private val value: T) {

    /**
     * compareAndSet makes only one caller receive the value, even across threads.
     */
    private val _pending = AtomicBoolean(true)

    fun peek(): T = value

    /**
     * Returns the value on the first call and null on every later call.
     */
    fun get(): T? {
        if (_pending.compareAndSet(true, false)) {
            return value
        }
        return null
    }

}
