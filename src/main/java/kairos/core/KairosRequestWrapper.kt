/*
 * Wraps a request lambda so invoking the wrapper runs it.
 */
package kairos.core

class KairosRequestWrapper(private val request: () -> Unit) : () -> Unit {

    override fun invoke() = request()
}
