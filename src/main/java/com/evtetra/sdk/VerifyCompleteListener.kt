package com.evtetra.sdk

import com.evtetra.sdk.base.EvteTraError

/**
 * Told once how a verification ended: the session id, or the error.
 */
interface VerifyCompleteListener {
    /**
     * Gets the id of the finished session.
     */
    fun onSuccess(sessionId: String)

    /**
     * Gets the error that ended the verification.
     */
    fun onFail(error: EvteTraError)
}
