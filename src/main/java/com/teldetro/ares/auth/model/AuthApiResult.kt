/*
 * Generic outcome of an API call: either typed data or the thrown error.
 */
package com.teldetro.ares.auth.model

sealed class AuthApiResult<T> {
    class Success<T>(val data: T) : AuthApiResult<T>()
    class Failure<T>(val throwable: Throwable) : AuthApiResult<T>()
}
