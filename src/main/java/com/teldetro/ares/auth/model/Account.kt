/*
 * Plain data holder for one user's profile fields, nested as the Account payload inside
 * OAuthApiResponse and OAuthData.
 */
package com.teldetro.ares.auth.model

/**
 * Only id and password_updatable are non-null, so callers must null-check every other field.
 */
data class Account(
    val id: Int,
    val username: String?,
    val name: String?,
    val surname: String?,
    val email: String?,
    val avatar: String?,
    val profile_image_small: String?,
    val profile_image_medium: String?,
    val profile_image_original: String?,
    val phone: String?,
    val password_updatable: Boolean,
    val country_flag: String?,
    val json_payload: String?,
    val uid:String?,
)
