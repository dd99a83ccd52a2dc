package com.teldetro.sams.data

/** The outcome of a sams call: its data, or the error's message. */
sealed class DataState<out T> {
    data class Success<T>(val data: T) : DataState<T>()
    /**
     * Carries text only; no exception or status code is kept.
     */
    data class Error(val message: String) : DataState<Nothing>()

    companion object {
        fun <T> success(data: T): DataState<T> = Success(data)
        fun error(message: String): DataState<Nothing> = Error(message)
    }
}
