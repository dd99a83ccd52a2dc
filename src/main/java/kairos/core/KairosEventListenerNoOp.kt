/*
 * Event listener callback that accepts an event string and ignores it.
 */
package kairos.core

object KairosEventListenerNoOp : (String) -> Unit {

    override fun invoke(it: String) {}
}
