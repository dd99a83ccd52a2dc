/*
 * Plain data holder for an error code, two optional messages and an optional cause; it is not
 * itself throwable.
 */
package com.teldetro.ares.data.model

internal data class AresException(
    val code: Int = 0,
    val message: String? = "",
    val localizedMessage: String? = "",
    val throwable: Throwable? = null,
)
