/*
 * Carries an optional message, throwable and error text, all null by default.
 */
package com.teldetro.ares.data.model

internal data class Log(
    val message: String? = null,
    val error: Throwable? = null,
    val errorMessage: String? = null,
)
