/*
 * Holds a SKU-error function that ignores both arguments.
 */
package kairos.core

internal object SkuErrorNoOpListener : (String, String?) -> Unit {
    override fun invoke(sku: String, error: String?) {}
}
