/*
 * Sends SDK log messages to Android's Log under one fixed tag, gated by a single process-wide
 * switch that starts off. The error, info, debug and warn methods silently drop null messages.
 */
package com.evtetra.sdk.core.util

import android.util.Log
import com.evtetra.sdk.core.network.RequestHeader

object Logger {

    private const val TAG = "EvteTra"

    /**
     * Shared by all callers. Until setEnabled(true) runs, every level method returns without
     * writing anything.
     */
    private var isEnabled: Boolean = false

    fun isEnabled(): Boolean {
        return isEnabled
    }

    fun setEnabled(isEnabled: Boolean) {
        this.isEnabled = isEnabled
    }

    fun error(message: String?) {
        if (isEnabled && message != null) {
            Log.e(TAG, message)
        }
    }

    fun info(message: String?) {
        if (isEnabled && message != null) {
            Log.i(TAG, message)
        }
    }

    fun debug(message: String?) {
        if (isEnabled && message != null) {
            Log.d(TAG, message)
        }
    }

    fun warn(message: String?) {
        if (isEnabled && message != null) {
            Log.w(TAG, message)
        }
    }

    /**
     * Unlike the other levels, this takes a non-null message, so it has no null check.
     */
    fun verbose(message: String) {
        if (isEnabled) {
            Log.v(TAG, message)
        }
    }

    fun printNetworkRequest(request: String, header: RequestHeader) {
        // Network requests are not logged
    }
}
