package com.teldetro.ares.base

import android.content.Intent

/** What a screen offers its view model: leave after a forced logout, report an error, ask the user. */
interface BaseNavigator {
    /**
     * The null defaults let a view model call forceLogout and unhandledError with no argument.
     */
    fun forceLogout(intent: Intent? = null)

    fun unhandledError(message: String? = null)

    fun askUser(
        message: String,
        yesText: String?,
        noText: String?,
        yesClickListener: () -> Unit,
        noClickListener: () -> Unit
    )
}
