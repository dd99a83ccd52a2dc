/*
 * Enumerates the sign-in providers that platform() can hand out.
 */
package com.teldetro.ares.auth.platform

enum class AuthType {
    FACEBOOK,
    GOOGLE,
    EVTETRA
}
