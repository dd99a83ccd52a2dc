/*
 * Sealed result type holding a value, a network failure, or a thrown Throwable.
 */
package app.main.data.network

sealed class AresResponse<T> {
    class Success<T>(val result: T) : AresResponse<T>()
    class NetworkError<T> : AresResponse<T>()
    class Exception<T>(val exception: Throwable) : AresResponse<T>()
}
