/*
 * Wraps a MoPub interstitial so that its platform callbacks become published mediation events and
 * calls to the handlers the caller sets. The constructor builds the MoPubInterstitial from the
 * activity and adId and hands it to the base class, and init attaches platformListener to it. A
 * successful load and a failed load both run onRequestDone and then onLoaded, and the failed flag
 * tells the two apart. Dismissal runs listener.onDismiss, marks the ad off screen and then runs
 * onClosed. Every event is tagged with action as its adId and with the INTERSTITIAL type.
 */
package hera.manager.provider.mopub

import android.app.Activity

import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubInterstitial

import hera.Hera
import hera.manager.provider.base.InterstitialAd
import hera.manager.provider.base.InterstitialAdListener
import hera.models.AdType
import hera.models.EventModel
import hera.models.MediationEvent
import hera.utils.Loggable
import hera.utils.Logger

/**
 * The onRequestDone callback defaults to a no-op and runs once for each load outcome, before
 * onLoaded, whether the load succeeded or failed.
 */
class MopubInterstitialAd(
    action: String,
    activity: Activity,
    adId: String,
    onRequestDone: () -> Unit = {},
    listener: InterstitialAdListener
) :
    InterstitialAd<MoPubInterstitial, MoPubInterstitial.InterstitialAdListener>(
        action = action,
        adUnit = MoPubInterstitial(activity, adId),
        listener = listener
    ), Loggable {

    // Only the platform callbacks write this flag. It becomes true on a failed load and goes back
    // to false on the next successful load, so code inside onLoaded should read it to tell the
    // outcome.
    override var failed = false
        private set
    // The getter logs on every read, and invoking onLoaded() reads the property first, so each
    // call logs a "called" line. The setter writes the backing field directly, so it logs no
    // "called" line.
    override var onLoaded: () -> Unit = {}
        set(value) {
            field = value
            val message = "$action set onLoaded listener"
            Logger.log(javaClass.simpleName, message, null)
        }
        get() {
            val message = "$action called onLoaded listener"
            Logger.log(javaClass.simpleName, message, null)
            return field
        }
    // None of the platform callbacks here invokes onFailed, because failures go through onLoaded
    // instead.
    override var onFailed: () -> Unit = {}
        set(value) {
            field = value
            val message = "$action set onFailed listener"
            Logger.log(javaClass.simpleName, message, null)
        }
        get() {
            val message = "$action called onFailed listener"
            Logger.log(javaClass.simpleName, message, null)
            return field
        }
    // This handler runs last in onInterstitialDismissed, after the ad has already been reported as
    // off screen.
    override var onClosed: () -> Unit = {}
        set(value) {
            field = value
            val message = "$action set onFailed listener"
            Logger.log(javaClass.simpleName, message, null)
        }
        get() {
            val message = "$action called afterAd listener"
            Logger.log(javaClass.simpleName, message, null)
            return field
        }

    // Each callback logs, then publishes an EventModel, and only then updates state or calls the
    // caller's handlers.
    override val platformListener =
        object : MoPubInterstitial.InterstitialAdListener {
            override fun onInterstitialClicked(interstitial: MoPubInterstitial?) {
                Logger.log(this@MopubInterstitialAd.javaClass.simpleName, "On Clicked :", null)
                Hera.publish(
                    EventModel(
                        event = MediationEvent.AD_CLICKED.value,
                        message = "Ad Clicked",
                        adId = action,
                        adType = AdType.INTERSTITIAL
                    )
                )
            }

            override fun onInterstitialShown(interstitial: MoPubInterstitial?) {
                Logger.log(this@MopubInterstitialAd.javaClass.simpleName, "On Shown :", null)
                Hera.publish(
                    EventModel(
                        event = MediationEvent.AD_SHOWED.value,
                        message = "On Shown",
                        adId = action,
                        adType = AdType.INTERSTITIAL
                    )
                )
                // Tells the caller's listener that the ad is now on screen, and
                // onInterstitialDismissed reverses this with false.
                listener.adOnScreen(true)
            }

            override fun onInterstitialFailed(
                interstitial: MoPubInterstitial?,
                errorCode: MoPubErrorCode?
            ) {
                Logger.log(this@MopubInterstitialAd.javaClass.simpleName, "On Failed :${errorCode?.name}", null)
                // If errorCode is null, the event message becomes the text "null" and is never
                // empty.
                Hera.publish(
                    EventModel(
                        event = MediationEvent.AD_FAILED.value,
                        message = errorCode?.name.toString(),
                        adId = action,
                        adType = AdType.INTERSTITIAL
                    )
                )
                // This signals that the request is complete before the failed flag is set and
                // onLoaded runs, matching the order used on a successful load.
                onRequestDone()
                // A failure is reported through onLoaded with the failed flag set
                failed = true
                onLoaded()
            }

            override fun onInterstitialDismissed(interstitial: MoPubInterstitial?) {
                Logger.log(this@MopubInterstitialAd.javaClass.simpleName, "On Dismissed :", null)
                Hera.publish(
                    EventModel(
                        event = MediationEvent.AD_CLOSED.value,
                        message = "Ad Closed",
                        adId = action,
                        adType = AdType.INTERSTITIAL
                    )
                )

                // Dismissal runs listener.onDismiss, then reports the ad as off screen before
                // onClosed, so a request made from the caller's afterAd is not refused.
                listener.onDismiss()
                listener.adOnScreen(false)
                onClosed()
            }

            override fun onInterstitialLoaded(interstitial: MoPubInterstitial?) {
                Logger.log(this@MopubInterstitialAd.javaClass.simpleName, "On Loaded :", null)
                Hera.publish(
                    EventModel(
                        event = MediationEvent.AD_LOADED.value,
                        message = "On Loaded",
                        adId = action,
                        adType = AdType.INTERSTITIAL
                    )
                )
                onRequestDone()
                // The flag is cleared before onLoaded runs, so a failure from an earlier request
                // does not make this load look failed.
                failed = false
                onLoaded()
            }

        }

    init {
        // Property initializers and init blocks run in declaration order, so platformListener is
        // already built when it is attached here.
        adUnit.interstitialAdListener = platformListener
    }
}
