/*
 * Callbacks for an ad's lifecycle, each receiving an ad id or error code.
 */
package hera.provider.admob

interface AdmobAdListener {
    fun onReady(adId: String?)

    fun onFail(error: Int?)

    fun onShown(adId: String?)

    fun onDismiss(adId: String?)

    fun onComplete(adId: String?)
}
