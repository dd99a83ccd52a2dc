/*
 * Login outcome where Success carries OAuthData and Failure carries a Throwable; unlike
 * AuthApiResult it is not generic.
 */
package com.teldetro.ares.auth.model

sealed class LoginResult {
    class Success(val authData: OAuthData) : LoginResult()
    class Failure(val throwable: Throwable) : LoginResult()
}
