package com.teldetro.logger.model

import android.os.Bundle
import androidx.core.os.bundleOf

/** The analytics events of the ares modules: a name and its parameters. */
object AresFirebaseEvents {

    /**
     * parameters is null for events that carry none.
     */
    class Event(val name: String, val parameters: Bundle? = null)

    val lastOpen = Event("ares_last_open")
    val registerSuccess = Event("ares_register_success")
    /**
     * code is put in the bundle as a String under the key "code".
     */
    fun registerFailure(code: String) = Event("ares_register_failure", bundleOf("code" to code))
    fun initFailure(code: String) = Event("ares_init_failure", bundleOf("code" to code))

    val landingClose = Event("ares_landing_close")
    val landingPremium = Event("ares_landing_premium")
    val purchaseClose = Event("ares_purchase_close")
    val purchasePremium = Event("ares_purchase_premium")
    val giftOpen = Event("ares_gift_open")
    /**
     * Functions, not vals, so each call builds a fresh Event.
     */
    fun aresLandingCannotOpenEmpty() = Event("ares_landing_cannot_open_empty")
    fun aresPurchaseCannotOpenEmpty() = Event("ares_purchase_cannot_open_empty")
    /**
     * reason is sent by its enum name, such as "SERVER_ERROR"; a null error is still put in the
     * bundle, as a null value.
     */
    fun landingNotOpened(reason: LandingPassReason, error: String? = null) =
        Event("ares_landing_not_opened", bundleOf("reason" to reason.name, "error" to error))
}
