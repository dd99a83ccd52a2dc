package kairos.core

class KairosPaywallRequestAction(
    private val registerPloutos: () -> Unit
) : () -> Unit {

    /**
     * Marks the paywall ready and runs one pending request; an empty stack is silently ignored.
     */
    override fun invoke() {
        registerPloutos()
        try {
            Kairos.isPaywallReady = true
            Kairos.paywallRequests.pop()()
        } catch (e: Exception) {
            // No pending paywall request to run
        }
    }
}
