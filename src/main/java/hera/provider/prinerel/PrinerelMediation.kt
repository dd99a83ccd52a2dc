package hera.provider.prinerel

import prinerel.sdk.base.PrineRel
import prinerel.sdk.base.PrineRelConfiguration
import prinerel.sdk.listener.PrineRelInitListener
import android.app.Activity
import hera.provider.base.Provider
import hera.provider.base.ProviderActivityCallback
import hera.utils.Loggable
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Mediation manager for PrineRel.
 */
object PrinerelMediation: Provider, Loggable {

    override val activityCallback: ProviderActivityCallback? = null
    /**
     * Managers are created lazily on first use and share this object's initFailed flag and dismiss
     * listener.
     */
    override val interstitial by lazy { PrinerelInterstitialManager(this) }
    override val banner by lazy { PrinerelBannerManager() }
    override val rewarded by lazy { PrinerelRewardedManager(this) }
    override val native by lazy { PrinerelNativeManager() }

    @Volatile
    internal var initFailed = false
    internal var adDismissListener: () -> Unit = {}

    override fun setOnAdDismissListener(listener: () -> Unit) { adDismissListener = listener }

    /**
     * Initialize PrineRel.
     *
     * @param activity The context
     * @param providerToken The prineRel provider token
     * @param isGDPR If the app is subject to GDPR
     * @param userConsent If the user consents to use tracking in the app.
     * @param isUserChild If the user is a child
     * @param adContentRating A string representing the ad content tag.
     * @param onReadyToLoad Function to execute when PrineRel SDK initialize completed
     */
    override fun initMediation(activity: Activity,
                               providerToken: String?,
                               uuid: String,
                               isGDPR: Boolean,
                               userConsent: Boolean?,
                               isUserChild: Boolean?,
                               adContentRating: String?,
                               underAgeConsent: Boolean?,
                               onReadyToLoad: () -> Unit)
    {
        PrineRelConfiguration.Builder(activity, providerToken).apply {
            setSubjectToGDPR(isGDPR)
            // Consent and child flags are set only when known; null leaves the SDK default in
            // place.
            if(userConsent != null)
                setUserConsent(userConsent)
            if(isUserChild != null)
                setUserChild(isUserChild)
        }.build()
            .let {
                // Whichever of the timeout, success or failure fires first calls onReadyToLoad;
                // cancelTimer stops the timeout once the SDK answers.
                var timer: Timer? = Timer()
                val answered = AtomicBoolean(false)
                fun cancelTimer() {
                    timer?.cancel()
                    timer = null
                }
                // After 5s continue
                timer?.schedule(object: TimerTask() {
                    override fun run() {
                        // When the timeout fires first, a later SDK answer does not call
                        // onReadyToLoad again; a later completion only clears initFailed.
                        if (!answered.compareAndSet(false, true)) return
                        timer = null
                        // After 5000 ms without an answer, init is treated as failed so the
                        // interstitial manager skips loading and showing.
                        initFailed = true
                        onReadyToLoad()
                    }
                }, 5000L)
                PrineRel.getInstance().init(it, object: PrineRelInitListener {
                    override fun onInitCompleted() {
                        cancelTimer()
                        logI("Init Completed")
                        // Also reset here because the timeout may already have set the flag before
                        // completion arrived.
                        initFailed = false
                        if (!answered.compareAndSet(false, true)) return
                        onReadyToLoad()
                    }

                    override fun onInitFailed(err: Int) {
                        cancelTimer()
                        logI("$err")
                        if (!answered.compareAndSet(false, true)) return
                        initFailed = true
                        onReadyToLoad()
                    }
                })
            }
    }
}
