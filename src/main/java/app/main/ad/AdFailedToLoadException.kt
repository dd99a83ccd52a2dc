/*
 * Exception subclass whose message and cause both default to null and pass straight to Exception.
 */
package app.main.ad

class AdFailedToLoadException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
