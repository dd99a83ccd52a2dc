/*
 * Outcome of a provider login: Success carries the token and permission sets, Failure the cause,
 * and Cancel a user abort.
 */
package com.teldetro.ares.auth.platform

sealed class PlatformResponse {
    class Success(
        val token: String,
        val grantedPermissions: Set<String> = emptySet(),
        val deniedPermissions: Set<String> = emptySet()
    ) : PlatformResponse()
    class Failure(val throwable: Throwable) : PlatformResponse()
    object Cancel : PlatformResponse()
}
