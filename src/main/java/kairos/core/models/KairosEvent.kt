package kairos.core.models

import manager.eventbus.EventModel

/**
 * The paywall's events on EventBus and with the React page. A code is the String.hashCode() of the
 * event's name, like the other bus codes (CONSUME_FAILURE is "CONSUME_FAIL", the name PurchaseKit
 * publishes under); CLOSE is 1, the close the page and KairosSDK.closePage send.
 */
enum class KairosEvent(val value: Int) {
    /**
     * Fixed at 1, not a hash, so renaming it keeps the code.
     */
    CLOSE(1),
    /**
     * Renaming any other entry changes its code, since the code is its name's hash. Names whose
     * hashes match, or hash to 1, would share a code.
     */
    PURCHASE("PURCHASE".hashCode()),
    PURCHASE_FAILED("PURCHASE_FAILED".hashCode()),
    RESTORE("RESTORE".hashCode()),
    RESTORE_FAILED("RESTORE_FAILED".hashCode()),
    EXTRA_DATA("EXTRA_DATA".hashCode()),
    CLOSED("CLOSED".hashCode()),
    CANCELED("CANCELED".hashCode()),
    DO_NOT_SHOW("DO_NOT_SHOW".hashCode()),
    KAIROS_READY("KAIROS_READY".hashCode()),
    PAYWALL_REQUESTED("PAYWALL_REQUESTED".hashCode()),
    PAYWALL_RESPONSE_RECEIVED("PAYWALL_RESPONSE_RECEIVED".hashCode()),
    PAYWALL_RESPONSE_FAILURE("PAYWALL_RESPONSE_FAILURE".hashCode()),
    PAYWALL_OPENED("PAYWALL_OPENED".hashCode()),
    PAYWALL_PURCHASING_PRODUCT("PAYWALL_PURCHASING_PRODUCT".hashCode()),
    PAYWALL_PURCHASE_SUCCESS("PAYWALL_PURCHASE_SUCCESS".hashCode()),
    PAYWALL_PURCHASE_FAILED("PAYWALL_PURCHASE_FAILED".hashCode()),
    ZOTLO_PURCHASE_CANCELLED("ZOTLO_PURCHASE_CANCELLED".hashCode()),
    ZOTLO_RESPONSE_FAILED("ZOTLO_RESPONSE_FAILED".hashCode()),
    CONSUME_SUCCESS("CONSUME_SUCCESS".hashCode()),
    /**
     * The hash is of "CONSUME_FAIL", not the entry name, so renaming this entry keeps its code.
     */
    CONSUME_FAILURE("CONSUME_FAIL".hashCode());

    /** The code as JavaScript numbers read back from a page's map ("1.0"), which KairosEventListener compares with. */
    override fun toString(): String = value.toDouble().toString()
}

/** Fixed event id of a receipt validation result on EventModel ("SUBSCRIPTION_VALIDATION".hashCode()). */
val EventModel.SUBSCRIPTION_VALIDATION: Int get() = -1950915365
