/*
 * Adapts a PrineRel interstitial unit to the shared InterstitialAd base for one action. The
 * anonymous platform listener turns each SDK callback into a published EventModel, calls on the
 * manager-supplied InterstitialAdListener, and the three swappable callbacks. A load result, ready
 * or failed, sets failed and then runs onLoaded, so a caller waiting on onLoaded reads failed to
 * tell the two apart. Dismissal removes the map entry, notifies the manager, clears the on-screen
 * marker and only then runs onClosed.
 */
package hera.manager.provider.prinerel

import prinerel.sdk.PrineRelInterstitial
import prinerel.sdk.listener.PrineRelAdListener
import android.app.Activity
import hera.Hera
import hera.manager.provider.base.InterstitialAd
import hera.manager.provider.base.InterstitialAdListener
import hera.models.AdType
import hera.models.EventModel
import hera.models.MediationEvent
import hera.utils.Loggable
import hera.utils.Logger

/**
 * Wraps one PrineRel interstitial for a single action; the ad unit is created with the given
 * activity and ad id, and the platform listener is attached in init.
 */
class PrinerelInterstitialAd(
    action: String,
    activity: Activity,
    adId: String,
    listener: InterstitialAdListener
) : InterstitialAd<PrineRelInterstitial, PrineRelAdListener>(action, PrineRelInterstitial(activity, adId, null), listener), Loggable {
    /**
     * Set to true by onFail and back to false by onReady; the manager reads it in show() to drop
     * an ad whose load failed rather than keep waiting on it.
     */
    override var failed = false

    /**
     * Runs after either load result, onReady or onFail; the manager replaces it with a closure
     * that retries show(). The getter logs on every read, so saving the old value to chain it also
     * writes a "called" line.
     */
    override var onLoaded: () -> Unit = {}
        set(value) {
            field = value
            Logger.log(this::class.java.simpleName, "$action set onLoaded listener")
        }
        get() {
            Logger.log(this::class.java.simpleName, "$action called onLoaded listener")
            return field
        }

    /**
     * Stores the failure callback from the base contract; load failures in this class are reported
     * through failed plus onLoaded.
     */
    override var onFailed: () -> Unit = {}
        set(value) {
            field = value
            Logger.log(this::class.java.simpleName, "$action set onFailed listener")
        }
        get() {
            Logger.log(this::class.java.simpleName, "$action called onFailed listener")
            return field
        }

    /**
     * Runs last in onDismiss; show() sets it to remove the map entry and run the caller's afterAd,
     * and also calls it directly when canShowAd is false.
     */
    override var onClosed: () -> Unit = {}
        set(value) {
            field = value
            Logger.log(this::class.java.simpleName, "$action set onFailed listener")
        }
        get() {
            Logger.log(this::class.java.simpleName, "$action called afterAd listener")
            return field
        }

    /**
     * Built by a property initializer, so it already exists when the init block hands it to
     * adUnit.
     */
    override val platformListener: PrineRelAdListener = object : PrineRelAdListener {
        override fun onClicked(s: String?) {
            Logger.log(this@PrinerelInterstitialAd::class.java.simpleName, "clicked")
            // A click only publishes an event; it changes no state in this class or the manager.
            Hera.publish(
                EventModel(
                    MediationEvent.AD_CLICKED.value,
                    "On Clicked : $action",
                    action,
                    AdType.INTERSTITIAL
                )
            )
        }

        override fun onComplete(s: String?) {
            Logger.log(this@PrinerelInterstitialAd::class.java.simpleName, "On Complete :$s")
        }

        override fun onDismiss(s: String?) {
            Logger.log(this@PrinerelInterstitialAd::class.java.simpleName, "On Dismiss :$s")
            Hera.publish(
                EventModel(
                    MediationEvent.AD_CLOSED.value,
                    "On Closed : $action",
                    action,
                    AdType.INTERSTITIAL
                )
            )
            // Removes this action's entry from the shared PrinerelMediation interstitial map; the
            // manager's own dismiss listener removes it as well.
            PrinerelMediation.interstitial.interstitialAds.remove(action)
            // Forwards to the manager's listener, which also calls the mediation's
            // adDismissListener.
            listener.onDismiss()
            // Clears the manager's on-screen marker only when it still points at this action; this
            // comes before onClosed so a request made from the caller's afterAd is not refused.
            listener.adOnScreen(false)
            // Invokes whatever show() last stored, or the empty default if show() never set one
            // for this ad.
            onClosed()
        }

        override fun onFail(i: Int) {
            Logger.log(this@PrinerelInterstitialAd::class.java.simpleName, "onFail :$i")
            Hera.publish(
                EventModel(
                    MediationEvent.AD_FAILED.value,
                    "On Fail : $action",
                    action,
                    AdType.INTERSTITIAL
                )
            )
            // Set before onLoaded so a waiting show() retry takes its failed branch: it removes
            // the entry and runs afterAd instead of waiting again.
            failed = true
            onLoaded()
        }

        override fun onReady(s: String?, i: Int) {
            Logger.log(this@PrinerelInterstitialAd::class.java.simpleName, "OnReady: $s")
            Hera.publish(
                EventModel(
                    MediationEvent.AD_LOADED.value,
                    "On Loaded : $action",
                    action,
                    AdType.INTERSTITIAL
                )
            )
            // Reset before onLoaded so the state read by the retried show() matches this ready
            // result.
            failed = false
            onLoaded()
        }

        override fun onShown(s: String?) {
            Logger.log(this@PrinerelInterstitialAd::class.java.simpleName, "On Shown :$s")
            Hera.publish(
                EventModel(
                    MediationEvent.AD_SHOWED.value,
                    "On Showed : $action",
                    action,
                    AdType.INTERSTITIAL
                )
            )
            // Marks this action as on screen in the manager, which starts its 30-second fallback
            // timer and makes requestInterstitial refuse every action until the marker is cleared.
            listener.adOnScreen(true)
        }

        override fun onStatusChanged(i: Int) {
            Logger.log(this@PrinerelInterstitialAd::class.java.simpleName, "On Status Changed:$i")
        }

    }

    /**
     * Attaches the listener once, at construction; the manager calls loadAd only after
     * constructing the ad, so callbacks from that load reach this listener.
     */
    init {
        adUnit.setListener(platformListener)
    }
}
