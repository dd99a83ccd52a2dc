/*
 * Holds a function that takes no arguments and does nothing.
 */
package kairos.core

internal object UnlockPaywallNoOp : () -> Unit {
    override fun invoke() {}
}
