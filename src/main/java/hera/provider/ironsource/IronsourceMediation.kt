/*
 * Singleton provider that wires the IronSource SDK into the shared Provider interface. The
 * interstitial and rewarded managers are built eagerly with this object, while banner and native
 * fall back to lazily created dummy managers. initMediation records the consent flags, pushes them
 * into the SDK, initialises it and then calls onReadyToLoad. Activity pause and resume are
 * forwarded straight to IronSource.
 */
package hera.provider.ironsource

import android.app.Activity
import com.ironsource.mediationsdk.IronSource
import hera.provider.base.Provider
import hera.provider.base.ProviderActivityCallback
import hera.provider.dummy.DefaultBannerManager
import hera.provider.dummy.DefaultNativeManager
import hera.utils.Loggable
import hera.utils.log
import hera.utils.Logger

object IronsourceMediation : Provider, Loggable {

    override val banner by lazy { DefaultBannerManager }

    override val interstitial = IronsourceInterstitialManager(this)

    override val rewarded = IronsourceRewardedManager(this)

    override val native by lazy { DefaultNativeManager }

    /**
     * Starts as a no-op; setOnAdDismissListener replaces it.
     */
    internal var adDismissListener: () -> Unit = {}

    var isGDPR = false
        private set
    var userConsent: Boolean? = null
        private set
    var isUserChild: Boolean? = null
        private set

    override fun initMediation(
        activity: Activity,
        providerToken: String?,
        uuid: String,
        isGDPR: Boolean,
        userConsent: Boolean?,
        isUserChild: Boolean?,
        adContentRating: String?,
        underAgeConsent: Boolean?,
        onReadyToLoad: () -> Unit
    ) {
        this.isGDPR = isGDPR
        this.userConsent = userConsent
        this.isUserChild = isUserChild

        // Consent and child-directed metadata are applied before IronSource.init, so they are in
        // place when the SDK starts; a null value leaves that SDK setting untouched.
        userConsent?.let { IronSource.setConsent(it) }
        isUserChild?.let { childDirected ->
            IronSource.setMetaData(
                "is_child_directed",
                if (childDirected) "true" else "false"
            )
        }
        // Adapter debug output is turned on only when the app's Logger is debuggable.
        if (Logger.debuggable) IronSource.setAdaptersDebug(true)
        IronSource.init(activity, providerToken)
        IronSource.shouldTrackNetworkState(activity, true)
        IronSource.setUserId(uuid)
        // Forwards every SDK log line through this object's log, with its tag, message and code.
        IronSource.setLogListener { tag, message, code ->
            log(
                """
                tag: $tag
                message: $message
                code: $code
            """.trimIndent()
            )
        }
        // Called synchronously right after init, without waiting for any SDK callback.
        onReadyToLoad()
    }

    override fun activityPause(activity: Activity) = IronSource.onPause(activity)

    override fun activityResume(activity: Activity) = IronSource.onResume(activity)

    override fun updateUserIsChild(isChild: Boolean?) {
        super.updateUserIsChild(isChild)
    }

    override fun updateUnderAgeConsent(hasConsent: Boolean?) {
        super.updateUnderAgeConsent(hasConsent)
    }

    override fun updateAdContentRating(contentRating: String?) {
        super.updateAdContentRating(contentRating)
    }

    override fun setOnAdDismissListener(listener: () -> Unit) {
        adDismissListener = listener
    }

    /**
     * Both callbacks are no-ops; lifecycle forwarding happens in activityPause and activityResume
     * instead.
     */
    override val activityCallback: ProviderActivityCallback = object : ProviderActivityCallback {
        override val onActivityPausedCallback: (activity: Activity) -> Unit = {}
        override val onActivityResumedCallback: (activity: Activity) -> Unit = {}
    }
}
