/*
 * Response envelope with a success flag, a numeric code and an Account that may be null.
 */
package com.teldetro.ares.auth.model

data class OAuthApiResponse(
    val success: Boolean,
    val response_code: Int,
    val data: Account?
)
