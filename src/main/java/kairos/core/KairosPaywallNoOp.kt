/*
 * Paywall callback that accepts a string argument and does nothing.
 */
package kairos.core

object KairosPaywallNoOp : (String) -> Unit {

    override fun invoke(it: String) {}
}
