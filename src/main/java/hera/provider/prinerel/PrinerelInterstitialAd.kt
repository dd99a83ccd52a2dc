/*
 * Wraps a PrineRelInterstitial, built in the superclass call from the activity and ad id, and
 * turns its full-screen callbacks into AdNotifier events, InterstitialAdListener calls and the
 * onLoaded and onClosed hooks. isFailed records whether the last load ended in failure and is
 * exposed as failed. On dismissal the ad for this action is dropped from PrinerelMediation's
 * interstitial map. The hook properties write a log line each time they are read or replaced.
 */
package hera.provider.prinerel

import prinerel.sdk.PrineRelInterstitial
import prinerel.sdk.listener.PrineRelAdListener
import prinerel.sdk.listener.PrineRelFullScreenCallBack

import android.app.Activity

import hera.event.AdEvent
import hera.event.AdNotifier
import hera.models.AdConfig
import hera.provider.base.InterstitialAd
import hera.provider.base.InterstitialAdListener
import hera.utils.Loggable
import hera.utils.Logger

class PrinerelInterstitialAd(
    action: String,
    activity: Activity,
    adId: String,
    listener: InterstitialAdListener
) : InterstitialAd<PrineRelInterstitial, PrineRelAdListener>(action, PrineRelInterstitial(activity, adId, null), listener), Loggable {

    /**
     * The callback is attached to adUnit as soon as this property is initialised during
     * construction; if adUnit is null, no listener is set.
     */
    override val platformListener = object : PrineRelFullScreenCallBack() {

        override fun onShown(id: String?) {
            Logger.log("HERA", "${this@PrinerelInterstitialAd.javaClass.simpleName}: On Shown :${id}")
            AdNotifier.publish(AdEvent.AdShown(AdConfig.InterstitialAd(action)))
            listener.adOnScreen(true)
        }

        override fun onFail(code: Int) {
            Logger.log("HERA", "${this@PrinerelInterstitialAd.javaClass.simpleName}: onFail :${code}")
            // failed is set before onLoaded runs, so code woken by the hook can tell a failed load
            // from a ready one; both outcomes end the wait through onLoaded.
            isFailed = true
            listener.adOnFailed()
            onLoaded.invoke()
            AdNotifier.publish(AdEvent.AdFailed(AdConfig.InterstitialAd(action), code.toString()))
        }

        override fun onComplete(id: String?) {
            Logger.log("HERA", "${this@PrinerelInterstitialAd.javaClass.simpleName}: On Complete :${id}")
        }

        override fun onStatusChanged(code: Int) {
            Logger.log("HERA", "${this@PrinerelInterstitialAd.javaClass.simpleName}: On Status Changed:${code}")
        }

        override fun onReady(id: String?, extra: Int) {
            Logger.log("HERA", "${this@PrinerelInterstitialAd.javaClass.simpleName}: OnReady: ${id}")
            AdNotifier.publish(AdEvent.AdLoaded(AdConfig.InterstitialAd(action)))
            // Cleared before onLoaded so the hook reads failed as false, even after an earlier
            // failure.
            isFailed = false
            onLoaded.invoke()
        }

        override fun onDismiss(id: String?) {
            Logger.log("HERA", "${this@PrinerelInterstitialAd.javaClass.simpleName}: On Dismiss :${id}")
            AdNotifier.publish(AdEvent.AdClosed(AdConfig.InterstitialAd(action)))
            // Removing the entry keyed by action means a later lookup for this action no longer
            // finds this ad, which has already been shown.
            PrinerelMediation.interstitial.interstitialAds.remove(action)
            listener.onDismiss()
            onClosed.invoke()
            listener.adOnScreen(false)
        }

        override fun onClicked(id: String?) {
            Logger.log("HERA", "${this@PrinerelInterstitialAd.javaClass.simpleName}: clicked")
            AdNotifier.publish(AdEvent.AdClicked(AdConfig.InterstitialAd(action)))
        }
    }.also { adUnit?.setListener(it) }

    private var isFailed = false

    override val failed: Boolean get() = isFailed

    override var onLoaded = {}
        get() {
            Logger.log("HERA", """${this.javaClass.simpleName}: $action called onLoaded listener""")
            return field
        }
        set(value) {
            field = value
            Logger.log("HERA", """${this.javaClass.simpleName}: $action set onLoaded listener""")
        }

    override var onFailed = {}
        get() {
            Logger.log("HERA", """${this.javaClass.simpleName}: $action called onFailed listener""")
            return field
        }
        set(value) {
            field = value
            Logger.log("HERA", """${this.javaClass.simpleName}: $action set onFailed listener""")
        }

    override var onClosed = {}
        get() {
            Logger.log("HERA", """${this.javaClass.simpleName}: $action called afterAd listener""")
            return field
        }
        set(value) {
            field = value
            Logger.log("HERA", """${this.javaClass.simpleName}: $action set onFailed listener""")
        }
}
