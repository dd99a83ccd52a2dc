package com.teldetro.ares.network

/** A backend call that failed: the HTTP status (0 or 1 for the ares codes) and its message. */
class AresApiCallException(val code: Int, override val message: String) : Exception(message)
