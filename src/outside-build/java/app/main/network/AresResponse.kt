/*
 * Models a call's outcome as a network error, a thrown exception or a success carrying the result.
 */
package app.main.network

sealed class AresResponse<out T> {
    class NetworkError<out T> : AresResponse<T>()
    class Exception<out T>(val exception: Throwable) : AresResponse<T>()
    class Success<out T>(val result: T) : AresResponse<T>()
}
