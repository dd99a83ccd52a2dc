/*
 * Adapter that runs the wrapped success callback when registration succeeds.
 */
package kairos.core

class KairosRegisterSuccessAction(
    private val successFunc: () -> Unit
) : () -> Unit {

    override fun invoke() = successFunc()
}
