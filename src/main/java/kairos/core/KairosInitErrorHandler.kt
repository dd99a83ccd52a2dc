/*
 * On init failure, reports event code 10201, then forwards the error text.
 */
package kairos.core

object KairosInitErrorHandler : (String) -> Unit {

    override fun invoke(it: String) {
        Kairos.kairosEventListener("10201")
        Kairos.onKairosErrorFunc(it)
    }
}
