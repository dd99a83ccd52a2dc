package com.teldetro.ploutos.model

/**
 * success is nullable, so null and false are separate cases for callers.
 */
data class RegisterResponse(
    var success: Boolean? = null,
    val errorCode: Int? = null,
    val errorMessage: String? = null
)
