/*
 * Holds a single non-null sessionId string, the request's only field.
 */
package com.teldetro.ares.auth.model

data class LoginEvteTraRequest(
    val sessionId: String
)
