/*
 * Backend environment choice passed to Sams.init, which stores it.
 */
package com.teldetro.sams.base

enum class SamsEnvironment {
    SANDBOX, PRODUCTION
}
