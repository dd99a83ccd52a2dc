package kairos.core

/**
 * Default callback that does nothing after user properties are set.
 */
object KairosUserPropertiesNoOp : () -> Unit {

    override fun invoke() {}
}
