/*
 * Decides whether to show a rate-us screen, with or without a gift, and opens it. The two public
 * entry points fix the gift flag, and showRateUs checks it against the cached referral channel. It
 * then asks the repository in a background coroutine and, on the main thread, starts either the
 * fullscreen activity or the dialog activity with request code 9900. The caller's screen and the
 * gift flag reach those activities through companion fields, set just before the launch. Whenever
 * the screen is skipped, onFinish receives 1.
 */
package com.teldetro.ares.landing.rate

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.annotation.IntRange
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleRegistry
import com.google.firebase.analytics.FirebaseAnalytics
import com.teldetro.ares.helper.CacheManager
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import org.koin.core.inject

class GiftRateUs : KoinComponent {
    private val cacheManager: CacheManager by inject()
    /**
     * Read from the cache on every access, with "DEFAULT" passed as the fallback argument, so each
     * comparison in showRateUs performs its own read.
     */
    private val channel: String
        get() {
            return cacheManager.read("referrals_channel", "DEFAULT")
        }
    internal val repository: GiftRateUsRepository by inject()

    /**
     * Gift flow: it passes the channel check only when the cached channel is something other than
     * "DEFAULT".
     */
    fun showGiftRateUsForMarketingUser(
        activity: Activity,
        rateUsScreen: RateUsScreen,
        fullscreen: Boolean = true,
        onFinish: (Int) -> Unit = {}
    ) {
        showRateUs(activity, rateUsScreen, fullscreen, true, onFinish)
    }

    /**
     * Plain flow: it passes the channel check only when the cached channel equals "DEFAULT".
     */
    fun showRateUsForOrganicUser(
        activity: Activity,
        rateUsScreen: RateUsScreen,
        fullscreen: Boolean = true,
        onFinish: (Int) -> Unit = {}
    ) {
        showRateUs(activity, rateUsScreen, fullscreen, false, onFinish)
    }

    private fun showRateUs(
        activity: Activity,
        rateUsScreen: RateUsScreen,
        fullscreen: Boolean = true,
        giveGift: Boolean = false,
        onFinish: (Int) -> Unit = {}
    ) {
        val firebase = FirebaseAnalytics.getInstance(activity)
        if (giveGift) {
            firebase.logEvent("gift_rate_us_func_call", null)
        } else {
            firebase.logEvent("rate_us_func_call", null)
        }
        // The gift flow is meant for non-default channels, the plain flow for the default channel only
        if ((!giveGift && channel != "DEFAULT") || (giveGift && channel == "DEFAULT")) {
            // The channel mismatch gets its own analytics event, carrying the channel value,
            // separate from the should-show event logged later.
            if (giveGift) {
                firebase.logEvent(
                    "gift_rate_us_wrong_channel",
                    bundleOf("channel" to channel)
                )
            } else {
                firebase.logEvent("rate_us_wrong_channel", bundleOf("channel" to channel))
            }
            // Reports 1 and returns before any progress dialog is shown, so nothing needs
            // dismissing on this path.
            onFinish.invoke(1)
            return
        }
        // Held weakly so the coroutine does not keep the activity alive; if the activity is gone
        // when the repository answers, the let block is skipped and nothing is launched.
        val weakActivity = WeakReference(activity)
        showProgressDialog(weakActivity)
        // The repository query runs in GlobalScope, so it is not cancelled when the activity's
        // lifecycle ends.
        GlobalScope.launch {
            val repositoryResult = if (!giveGift) {
                repository.shouldShowRateUs()
            } else {
                repository.shouldShowGiftRateUs()
            }

            if (giveGift) {
                firebase.logEvent(
                    "gift_rate_us_should_show",
                    bundleOf("show" to repositoryResult)
                )
            } else {
                firebase.logEvent("rate_us_should_show", bundleOf("show" to repositoryResult))
            }
            // Wrapped before branching, so both the launched screen and the skip branch report
            // through the caller's onFinish lambda.
            val rateUsScreenWithListener = setUpListener(rateUsScreen, onFinish)
            if (repositoryResult) {
                withContext(Dispatchers.Main) {
                    weakActivity.get()?.let {
                        val intent = Intent(
                            it,
                            if (fullscreen) {
                                GiftRateUsActivity::class.java
                            } else GiftRateUsDialog::class.java
                        )
                        // The screen and flag live in shared companion fields rather than intent
                        // extras; a later call overwrites whatever an earlier one stored.
                        screen = rateUsScreenWithListener
                        Companion.giveGift = giveGift
                        it.startActivityForResult(intent, 9900)
                        // Recorded only after startActivityForResult has been called, inside the
                        // branch where the activity still exists.
                        repository.isRateUsShown(true)
                    }
                }
            } else {
                // The repository declined, so the caller gets 1, the same value as a channel
                // mismatch. The progress dialog is closed here; on the launch branch this class
                // does not dismiss it.
                rateUsScreenWithListener.onFinish(1)
                dismissProgressDialog()
            }
        }
    }

    /**
     * Returns a screen that forwards every member to rateUsScreen except onFinish, which calls the
     * given lambda instead. layoutId and theme are copied once, when the object is created, so
     * later changes on rateUsScreen are not seen.
     */
    internal fun setUpListener(
        rateUsScreen: RateUsScreen,
        onFinish: (Int) -> Unit = {}
    ): RateUsScreen {
        return object : RateUsScreen {
            @LayoutRes
            override val layoutId: Int = rateUsScreen.layoutId

            override fun onDrawStar(imageView: ImageView, starNumber: Int, selected: Boolean) {
                rateUsScreen.onDrawStar(imageView, starNumber, selected)
            }

            override fun onViewCreated(layout: View) {
                rateUsScreen.onViewCreated(layout)
            }

            override fun onViewCreated(layout: View, gift: Boolean) {
                rateUsScreen.onViewCreated(layout, gift)
            }

            override fun onRatingChanged(rating: Int) {
                rateUsScreen.onRatingChanged(rating)
            }

            override fun onRatingChanged(layout: View, rating: Int) {
                rateUsScreen.onRatingChanged(layout, rating)
            }

            override fun onRatingChanged(layout: View, rating: Int, gift: Boolean) {
                rateUsScreen.onRatingChanged(layout, rating, gift)
            }

            override fun getStar1(layout: View): ImageView? {
                return rateUsScreen.getStar1(layout)
            }

            override fun getStar2(layout: View): ImageView? {
                return rateUsScreen.getStar2(layout)
            }

            override fun getStar3(layout: View): ImageView? {
                return rateUsScreen.getStar3(layout)
            }

            override fun getStar4(layout: View): ImageView? {
                return rateUsScreen.getStar4(layout)
            }

            override fun getStar5(layout: View): ImageView? {
                return rateUsScreen.getStar5(layout)
            }

            override fun getCloseButton(layout: View): ImageView? {
                return rateUsScreen.getCloseButton(layout)
            }

            override fun getRateButton(layout: View): View? {
                return rateUsScreen.getRateButton(layout)
            }

            override fun getDismissButton(layout: View): View? {
                return rateUsScreen.getDismissButton(layout)
            }

            override fun getCommentArea(layout: View): EditText? {
                return rateUsScreen.getCommentArea(layout)
            }

            /**
             * The 1 to 5 range annotation is repeated here because the wrapper's override needs it
             * too; the value itself comes straight from the wrapped screen.
             */
            @IntRange(from = 1, to = 5)
            override fun rateThresholdToOpenStore(): Int {
                return rateUsScreen.rateThresholdToOpenStore()
            }

            override fun onFinish(result: Int) {
                onFinish.invoke(result)
            }

            override val theme: Int? = rateUsScreen.theme
        }
    }

    companion object {
        internal var giveGift = false
        internal lateinit var screen: RateUsScreen
        /** False in a process that the system recreated: the caller's screen was not kept. */
        internal val hasScreen get() = ::screen.isInitialized
        /**
         * Shared across all calls, so when a show overlaps an earlier one, only the first shows a
         * dialog until dismissProgressDialog resets the flag.
         */
        private val progressDialogActive = AtomicBoolean(false)

        internal fun showProgressDialog(activity: WeakReference<Activity>) {
            try {
                // Atomically claims the flag, so only one of two concurrent callers gets past this
                // check.
                if (progressDialogActive.compareAndSet(false, true)) {
                    (activity.get() as? AppCompatActivity)?.lifecycle?.let {
                        (it as? LifecycleRegistry)?.let {
                            // The lifecycle is passed on only when the activity is an
                            // AppCompatActivity whose lifecycle is a LifecycleRegistry; otherwise
                            // the dialog is shown without one.
                            rateUsProgressDialog.setLifeCycleRegistry(it)
                        }
                    }

                    activity.get()?.let {
                        rateUsProgressDialog.show(WeakReference(it))
                    }
                }
            } catch (throwable: Throwable) {
                // Failures are printed and swallowed so the rate-us flow goes on; the flag stays
                // set if show threw after compareAndSet.
                throwable.printStackTrace()
            }
        }

        internal fun dismissProgressDialog() {
            try {
                // The flag is cleared before dismiss, so a later show can run even if dismiss
                // throws.
                progressDialogActive.set(false)
                rateUsProgressDialog.dismiss()
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }
    }
}
