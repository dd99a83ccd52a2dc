/*
 * A rate-us dialog activity, optionally offering a gift, takes its layout, theme and view hooks
 * from the screen held by GiftRateUs and drives them from a view model's observed state. onCreate
 * copies the screen, gift flag and rating threshold into place, logs a shown event, and then
 * bindUi wires the stars and buttons to view-model calls. Each state emission redraws the stars,
 * toggles the comment box, and may finish the dialog, show progress or open the store. When the
 * user returns from the store, onResume closes the dialog.
 */
package com.teldetro.ares.landing.rate

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import java.lang.ref.WeakReference
import org.koin.androidx.viewmodel.ext.android.viewModel

class GiftRateUsDialog : AppCompatActivity() {

    private lateinit var screen: RateUsScreen

    private val viewModel: GiftRateUsViewModel by viewModel()

    /**
     * The framework can ask for the theme before onCreate assigns screen, hence the isInitialized
     * check; the screen's style is then applied over the base theme with force set to true.
     */
    override fun getTheme(): Resources.Theme {
        val theme = super.getTheme()
        if (::screen.isInitialized) screen.theme?.let {
            theme.applyStyle(it, true)
        }
        return theme
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Recreated after the process was killed, the screen is gone, so the activity only closes.
        if (!GiftRateUs.hasScreen) { super.onCreate(savedInstanceState); finish(); return }
        screen = GiftRateUs.screen
        // setTheme has to run before super.onCreate so that the window is built with the screen's
        // style.
        screen.theme?.let { setTheme(it) }
        super.onCreate(savedInstanceState)
        setContentView(screen.layoutId)

        // Wrap-content sizing makes the window only as large as its content, so the activity shows
        // as a dialog instead of filling the screen.
        window.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )

        viewModel.giveGift = GiftRateUs.giveGift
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

    private fun bindUi() {
        // The layout inflated by setContentView is the first child of the content frame; if it is
        // missing, nothing is bound.
        val container = findViewById<View>(android.R.id.content) as? ViewGroup ?: return
        val contentView = container.getChildAt(0) ?: return
        val fa = FirebaseAnalytics.getInstance(this)

        screen.onViewCreated(contentView)
        // Both onViewCreated overloads are called, so a screen may implement either one.
        screen.onViewCreated(contentView, viewModel.giveGift)

        // Each !! throws if the screen returns null for a star, the comment area, the dismiss
        // button or the rate button; only the close button is optional.
        val starViews: Array<ImageView> = arrayOf(
            screen.getStar1(contentView)!!,
            screen.getStar2(contentView)!!,
            screen.getStar3(contentView)!!,
            screen.getStar4(contentView)!!,
            screen.getStar5(contentView)!!,
        )
        val commentArea: EditText = screen.getCommentArea(contentView)!!

        viewModel.state.observe(this) { state ->
            if (state != null) {
                // Update stars
                starViews.forEachIndexed { index, star ->
                    screen.onDrawStar(star, index + 1, state.rating >= index + 1)
                }
                screen.onRatingChanged(state.rating)
                screen.onRatingChanged(contentView, state.rating)
                screen.onRatingChanged(contentView, state.rating, viewModel.giveGift)

                // Comment area
                commentArea.visibility =
                    if (state.rating < screen.rateThresholdToOpenStore() && state.rating > 0) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                if (state.dismissRateUs.get() == true) {
                    if (viewModel.giveGift) {
                        fa.logEvent("gift_rate_us_dismiss", null)
                    } else {
                        fa.logEvent("rate_us_dismiss", null)
                    }
                    setResult(viewModel.result)
                    finish()
                }
                if (state.loading) {
                    GiftRateUs.showProgressDialog(WeakReference(this))
                } else {
                    GiftRateUs.dismissProgressDialog()
                }
                if (state.openStorePage.get() == true) {
                    if (viewModel.giveGift) {
                        fa.logEvent("gift_rate_us_open_store", bundleOf("star" to "${state.rating}/${viewModel.rateThreshold}"))
                    } else {
                        fa.logEvent("rate_us_open_store", bundleOf("star" to "${state.rating}/${viewModel.rateThreshold}"))
                    }
                    openStorePage()
                }
            }
        }

        // Listeners
        for (i in 0..4) {
            starViews[i].setOnClickListener { viewModel.selectStar(i + 1) }
        }

        screen.getDismissButton(contentView)!!.setOnClickListener {
            if (viewModel.giveGift) {
                fa.logEvent("ares_gift_cancel", null)
            }
            viewModel.dismiss()
        }
        screen.getCloseButton(contentView)?.setOnClickListener {
            if (viewModel.giveGift) {
                fa.logEvent("ares_gift_cancel", null)
            }
            viewModel.dismiss()
        }

        screen.getRateButton(contentView)!!.setOnClickListener {
            val state = viewModel.state.value
            // A rating of 0 means no star has been chosen, so the tap is ignored; a null state
            // still goes on to rate.
            if (state != null && state.rating == 0) return@setOnClickListener
            if (viewModel.giveGift) {
                fa.logEvent("ares_gift_rate", null)
            }
            viewModel.rate(commentArea.text.toString())
        }
    }

    override fun onDestroy() {
        // screen stays unset when onCreate closed early, so onFinish is reported only for a screen
        // that was bound.
        if (::screen.isInitialized) screen.onFinish(viewModel.result)
        super.onDestroy()
    }

    private fun openStorePage() {
        // The market scheme needs a store app to handle it; without one, ActivityNotFoundException
        // switches to the web URL.
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")
                )
            )
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }
        // The recorded flag lets onResume close the dialog once the user comes back from the
        // store.
        viewModel.userSentToStore()
    }

    override fun onResume() {
        super.onResume()
        if (viewModel.userSentToStore) {
            // The flag is cleared before closing, so a later resume does not close the dialog a
            // second time.
            viewModel.clearStoreFlag()
            viewModel.closeRateUs()
        }
    }
}
