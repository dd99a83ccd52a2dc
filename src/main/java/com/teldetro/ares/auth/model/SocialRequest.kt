/*
 * Holds one non-null social_token string, the request's only field.
 */
package com.teldetro.ares.auth.model

data class SocialRequest(
    val social_token: String
)
