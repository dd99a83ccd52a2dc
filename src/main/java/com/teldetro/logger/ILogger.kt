package com.teldetro.logger

/** The log levels the ares modules write at, each under a tag. */
interface ILogger {
    /**
     * Every method accepts a null tag; messages are never null.
     */
    fun e(tag: String?, message: String)
    fun e(tag: String?, message: String, throwable: Throwable?)
    fun w(tag: String?, message: String)
    fun d(tag: String?, message: String)
    fun v(tag: String?, message: String)
    fun i(tag: String?, message: String)
    fun xml(tag: String?, xml: String)
    fun json(tag: String?, json: String)
}
