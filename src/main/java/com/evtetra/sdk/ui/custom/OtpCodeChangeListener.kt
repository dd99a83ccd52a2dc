/*
 * Callback that receives the code once every slot is filled.
 */
package com.evtetra.sdk.ui.custom

interface OtpCodeChangeListener {
    fun onFilled(code: String)
}
