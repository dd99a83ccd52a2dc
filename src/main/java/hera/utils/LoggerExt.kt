/*
 * Lets any Loggable write through Logger under the HERA tag, prefixed with its own class name.
 */
@file:JvmName("LoggerKt")

package hera.utils

fun <T: Loggable> T.log(message: String?, throwable: Throwable?=null)
        = Logger.log("HERA", javaClass.simpleName + ": " + message, throwable)

fun <T: Loggable> T.logger(message: String?) = log(message)
