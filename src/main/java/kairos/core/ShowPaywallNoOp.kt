/*
 * Holds a function that takes no arguments and does nothing.
 */
package kairos.core

internal object ShowPaywallNoOp : () -> Unit {
    override fun invoke() {}
}
