/*
 * Callback pair for sending results; both methods default to doing nothing.
 */
package com.android.eventhubcore.data

interface EventSendingCompletionListener {

    fun onFail(errorCode: Int, reason: String, errorMessage: String ) {}

    fun onSuccess() {}

}
