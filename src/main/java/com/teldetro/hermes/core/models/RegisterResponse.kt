/*
 * The Gson-parsed registration reply: a success flag, an error code and message, and untyped data.
 */
package com.teldetro.hermes.core.models

data class RegisterResponse(
        var success : Boolean,
        var errorCode : String,
        var errorMessage : String,
        var data : Any
)
