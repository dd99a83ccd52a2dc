/*
 * Callback for an empty restore that does nothing when invoked.
 */
package kairos.core

object KairosNothingToRestoreAction : () -> Unit {

    override fun invoke() {}
}
