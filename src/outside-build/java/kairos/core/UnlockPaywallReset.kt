/*
 * Runs the stored paywall request once, then replaces it with a no-op.
 */
package kairos.core

internal object UnlockPaywallReset : () -> Unit {
    override fun invoke() {
        Kairos.unlockPaywallShow()
        Kairos.unlockPaywallShow = UnlockPaywallNoOp
    }
}
