/*
 * Pairs a token with an Account, either of which may be null.
 */
package com.teldetro.ares.auth.model

data class OAuthData(
    val token: String?,
    val data: Account?
)
