/*
 * Holds an error code and a reason, either of which may be null.
 */
package com.teldetro.ploutos.model

data class ErrorResponse(
    val errorCode: String?,
    val reason: String?
)
