/*
 * Shows a star-rating prompt whose layout, theme and callbacks come from the screen held by
 * GiftRateUs, with a gift variant chosen by GiftRateUs.giveGift. The activity copies that setup
 * into GiftRateUsViewModel and then drives each visual change from the view model's state
 * LiveData: star fill, comment box visibility, the progress dialog, dismissal with a result, and
 * opening the store listing. Clicks only call view model methods, and Firebase Analytics logs each
 * step under separate gift and non-gift event names. After the user returns from the store,
 * onResume closes the prompt.
 */
package com.teldetro.ares.landing.rate

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import java.lang.ref.WeakReference
import org.koin.androidx.viewmodel.ext.android.viewModel

class GiftRateUsActivity : AppCompatActivity() {
    /**
     * Set in onCreate only when GiftRateUs has a screen, so getTheme and onDestroy check
     * isInitialized before they use it.
     */
    private lateinit var screen: RateUsScreen

    private val viewModel: GiftRateUsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Recreated after the process was killed, the screen is gone, so the activity only closes.
        if (!GiftRateUs.hasScreen) { super.onCreate(savedInstanceState); finish(); return }
        // The screen and its theme are set before super.onCreate so that the style is in place
        // when the window and content view are created.
        screen = GiftRateUs.screen
        screen.theme?.let {
            setTheme(it)
        }
        super.onCreate(savedInstanceState)
        setContentView(screen.layoutId)
        viewModel.giveGift = GiftRateUs.giveGift
        // Kept so that store-open events can label the rating against the threshold.
        viewModel.rateThreshold = screen.rateThresholdToOpenStore()
        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        if (viewModel.giveGift) {
            firebaseAnalytics.logEvent("ares_gift_open", null)
            firebaseAnalytics.logEvent("gift_rate_us_shown", null)
        } else {
            firebaseAnalytics.logEvent("rate_us_shown", null)
        }
        bindUi()
    }

    /**
     * Once the screen is set, its style is applied over the base theme with force on. Before that,
     * for example during the early-finish path, the base theme is returned unchanged.
     */
    override fun getTheme(): Resources.Theme {
        val theme = super.getTheme()
        if (::screen.isInitialized) this.screen.theme?.let {
            theme.applyStyle(it, true)
        }
        return theme
    }

    private fun bindUi() {
        // The root is the first child of the content frame, which is the layout set from
        // screen.layoutId. Without it, nothing is bound.
        val root = (findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0) ?: return

        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)

        // Both onViewCreated overloads run, and the second one also receives the gift flag.
        this.screen.onViewCreated(root)
        this.screen.onViewCreated(root,viewModel.giveGift)

        // Each star view must exist, because !! throws if the screen returns null.
        val stars = arrayOf(
            screen.getStar1(root)!!,
            screen.getStar2(root)!!,
            screen.getStar3(root)!!,
            screen.getStar4(root)!!,
            screen.getStar5(root)!!
        )

        val commentArea = screen.getCommentArea(root)!!

        viewModel.state.observe(this) { starState ->
            if (starState == null) return@observe
            // Star n is filled when rating >= n, so a rating of 3 fills stars 1 to 3 and leaves 4
            // and 5 empty.
            stars.forEachIndexed { index, star ->
                screen.onDrawStar(star, index + 1, starState.rating >= index + 1)
            }

            screen.onRatingChanged(starState.rating)
            screen.onRatingChanged(root,starState.rating)
            screen.onRatingChanged(root,starState.rating,viewModel.giveGift)

            // The comment box shows only for ratings from 1 to threshold - 1. With a threshold of
            // 4, a rating of 2 shows it, while 4 or 0 hides it.
            commentArea.visibility = if (starState.rating < screen.rateThresholdToOpenStore() && starState.rating > 0) {
                View.VISIBLE
            } else View.GONE

            // When dismissal is flagged, the view model's result is returned and the activity
            // finishes.
            if (starState.dismissRateUs.get() == true) {
                if (viewModel.giveGift) {
                    firebaseAnalytics.logEvent("gift_rate_us_dismiss", null)
                } else {
                    firebaseAnalytics.logEvent("rate_us_dismiss", null)
                }
                setResult(viewModel.result)
                finish()
            }

            if (starState.loading) {
                // The activity is passed weakly, so the dialog holder does not keep it alive.
                GiftRateUs.showProgressDialog(WeakReference(this))
            } else {
                GiftRateUs.dismissProgressDialog()
            }

            if (starState.openStorePage.get() == true) {
                if (viewModel.giveGift) {
                    // The "star" parameter reads rating/threshold, for example "5/4".
                    firebaseAnalytics.logEvent("gift_rate_us_open_store", bundleOf("star" to "${starState.rating}/${viewModel.rateThreshold}"))
                } else {
                    firebaseAnalytics.logEvent("rate_us_open_store", bundleOf("star" to "${starState.rating}/${viewModel.rateThreshold}"))
                }
                openStorePage()
            }
        }

        stars.forEachIndexed { index, star ->
            star.setOnClickListener {
                // Indexes 0 to 4 become ratings 1 to 5.
                viewModel.selectStar(index + 1)
            }
        }

        screen.getDismissButton(root)!!.setOnClickListener {
            if (viewModel.giveGift) {
                firebaseAnalytics.logEvent("ares_gift_cancel", null)
            }
            viewModel.dismiss()
        }
        // The close button is optional, unlike the dismiss button, and it does the same thing.
        screen.getCloseButton(root)?.setOnClickListener {
            if (viewModel.giveGift) {
                firebaseAnalytics.logEvent("ares_gift_cancel", null)
            }
            viewModel.dismiss()
        }

        screen.getRateButton(root)!!.setOnClickListener {
            // Ignores rate taps while no star is chosen (rating 0). A null state still lets the
            // rating through.
            if (viewModel.state.value != null && viewModel.state.value?.rating == 0) return@setOnClickListener
            if (viewModel.giveGift) {
                firebaseAnalytics.logEvent("ares_gift_rate", null)
            }
            val comment = commentArea.text.toString()
            viewModel.rate(comment)
        }
    }

    override fun onDestroy() {
        // Skipped when the activity finished before a screen was set.
        if (::screen.isInitialized) screen.onFinish(viewModel.result)
        super.onDestroy()
    }

    private fun openStorePage() {
        val appPackageName: String = packageName
        // The market: scheme is tried first. When no app handles it, the web listing opens
        // instead, and that second launch is not caught.
        try {
            this.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$appPackageName")
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            this.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                )
            )
        }
        // Marks that the user left for the store, which onResume checks.
        viewModel.userSentToStore()
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before closing, so a later resume does not close the prompt again.
        if (viewModel.userSentToStore) {
            viewModel.clearStoreFlag()
            viewModel.closeRateUs()
        }
    }
}
