/*
 * Builds a landing screen from a remote landing config by filling a view binding: background,
 * cancel button, footer links, banner title, notices, up to three benefit rows and an animated
 * action button. `run` fills the static views first, then observes `PurchaseKit.sku`. Each
 * emission caches its SkuDetails by SKU id through `vm.cacheManager`, and `populateTrial` reads
 * them back to put real prices and trial lengths into the fourth product's texts. Text sizes are
 * scaled by screen height, and colours are parsed from RGBA hex strings. Missing or blank config
 * usually hides the matching view.
 */
package com.teldetro.ares.landing.templates.sakarya

import android.animation.ArgbEvaluator
import android.animation.TimeAnimator
import android.animation.ValueAnimator
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Handler
import android.util.TypedValue
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat

import com.android.billingclient.api.SkuDetails
import com.bumptech.glide.Glide
import com.teldetro.ares.landing.Fonts
import com.teldetro.ares.landing.LandingConfig
import com.teldetro.ares.landing.R
import com.teldetro.ares.landing.databinding.LandingTemplateSakaryaBinding
import com.teldetro.ares.landing.templates.erzurum.parseRgba as erzurumParseRgba

import java.util.regex.Pattern

import manager.purchasekit.PurchaseKit

/**
 * Values of `ButtonConfig.animation_type` that `populateButton` checks to choose the button's
 * animation; any other value gets a static gradient.
 */
const val POP_IN_OUT_ANIMATION = 1
const val GRADIENT_ANIMATION = 2

fun LandingTemplateSakaryaBinding.run() {

    with(this) {
        populateBackground()
        populateCancelButton()
        populateFooter()
        populateBannerViewTitle()
        populateNotices()
        populateBenefits()
        populateActionButton()

        // Prices are only filled in when a lifecycle owner is set, because `populateTrial` runs
        // only from this observer. A null list reports the requested products and the error to the
        // view model instead.
        lifecycleOwner?.let {
            PurchaseKit.sku.observe(it) { skus ->
                if (skus == null) {
                    vm?.onSkuNotFound(PurchaseKit.requestedProducts, PurchaseKit.skuError)
                    return@observe
                }
                for (skuDetail in skus) {
                    // The cache is keyed by SKU id so that `populateTrial` can look up the
                    // SkuDetails for a product by its `code`.
                    vm?.cacheManager?.writeObject(skuDetail.sku, skuDetail)
                }

                populateTrial()
            }
        }

    }
}

private fun LandingTemplateSakaryaBinding.populateNotices() {

    // Copies the subtitle style with the placeholder text "_" so `populateTextView` does not hide
    // the view for blank text. The real notice text is assigned right after. If the subtitle is
    // null, `populateTextView` sets the view to GONE, but the next line makes it visible again
    // with default styling.
    val def = vm?.aresLanding?.landingConfig?.landing?.subtitle?.copy(text = "_")
    val notice = vm?.aresLanding?.landingConfig?.landing?.getStaticKeysAsMap("CUSTOM_LANDING_NOTICE")

    if (notice.isNullOrBlank()) {
        tvNotice.visibility = View.GONE
    } else {
        populateTextView(tvNotice, def)
        tvNotice.visibility = View.VISIBLE
        tvNotice.text = notice
    }

    val notice2 = vm?.aresLanding?.landingConfig?.landing?.getStaticKeysAsMap("CUSTOM_LANDING_NOTICE2")

    if (notice2.isNullOrBlank()) {
        tvNotice2.visibility = View.GONE
    } else {
        populateTextView(tvNotice2, def)
        tvNotice2.visibility = View.VISIBLE
        tvNotice2.text = notice2
    }
}


private fun LandingTemplateSakaryaBinding.populateBannerViewTitle() {
    val title = vm?.aresLanding?.landingConfig?.landing?.title
    val bgGradient = vm?.aresLanding?.landingConfig?.landing?.background_gradient_color
    // A missing key turns into the literal string "null" through `toString()`, and that string is
    // what `Fonts.get` receives.
    val bannerTitleFont = vm?.aresLanding?.landingConfig?.landing?.getStaticKeysAsMap("CUSTOM_FONT_TITLE")
    populateBannerView(bannerView, title, bgGradient, bannerTitleFont.toString())
}

private fun populateBannerView(
    bannerView: SakaryaBannerView,
    textConfig: LandingConfig.TextConfig?,
    bgGradient: LandingConfig.GradientConfig?,
    bannerTitleFont: String
) {
    if (textConfig == null) {
        bannerView.visibility = View.GONE
        return
    }

    val text = textConfig.text

    if (text.isNullOrBlank()) {
        bannerView.visibility = View.GONE
        return
    }
    // The title is set before the size and gradient checks. A null gradient config still hides the
    // whole banner at the end.
    bannerView.setBannerViewTitle(text)


    // Scales config sizes, which are relative to a 600px-high screen, to this device. With
    // heightPixels 1920, dens is 0.3125, so a font_size of 20 becomes 64.
    val dens = 600f / Resources.getSystem().displayMetrics.heightPixels


    val textSize = (textConfig.font_size?.toFloat() ?: 20f) / dens


    val color = if (textConfig.color == "transparent") {
        Color.TRANSPARENT
    } else {
        textConfig.color?.erzurumParseRgba() ?: Color.BLACK
    }

    val font = Fonts.get(bannerTitleFont)

    bannerView.setBannerViewTextColorAndFontSize(color, textSize, font.resource)

    if (bgGradient == null) {
        bannerView.visibility = View.GONE
        return
    }
    val startColor = bgGradient.start_color?.erzurumParseRgba() ?: Color.BLACK
    val endColor = bgGradient.end_color?.erzurumParseRgba() ?: Color.BLACK

    bannerView.setBannerViewGradientColor(startColor, endColor)

}

private fun LandingTemplateSakaryaBinding.populateBenefits() {
    val products = vm?.aresLanding?.landingConfig?.landing?.products

    llBenefitsContainer.visibility = if (products.isNullOrEmpty()) View.GONE else View.VISIBLE

    // Only the first three products are used. Index 0 maps to row one, index 1 to row two, and
    // `else` (index 2) to row three. Each row gets its own font key.
    products?.take(3)?.mapIndexed() { index, product ->
        when (index) {
            0 -> {
                BenefitViewHolder(
                    product,
                    llBenefitsOne,
                    ivBenefit1,
                    tvBenefit1,
                    Fonts.get(vm?.aresLanding?.landingConfig?.landing?.getStaticKeysAsMap("CUSTOM_FONT_FEATURE_1").toString()).resource
                )
            }

            1 -> {
                BenefitViewHolder(
                    product,
                    llBenefitsTwo,
                    ivBenefit2,
                    tvBenefit2,
                    Fonts.get(vm?.aresLanding?.landingConfig?.landing?.getStaticKeysAsMap("CUSTOM_FONT_FEATURE_2").toString()).resource
                )
            }

            else -> {
                BenefitViewHolder(
                    product,
                    llBenefitsThree,
                    ivBenefit3,
                    tvBenefit3,
                    Fonts.get(vm?.aresLanding?.landingConfig?.landing?.getStaticKeysAsMap("CUSTOM_FONT_FEATURE_3").toString()).resource
                )
            }
        }
    }?.forEach { (product, container, image, textView, font) ->
        if (product.title?.text.isNullOrBlank()) {
            container.visibility = View.GONE
            return@forEach
        }
        container.visibility = View.VISIBLE
        Glide.with(image).load(product.icon).into(image)

        populateTextView(textView, product.title, font)
        // Replaces only the layer with id `R.id.color` in the row's LayerDrawable background. If
        // the background is not a LayerDrawable, the lambda receives and returns null, so the
        // background stays unchanged.
        container.changeBackgroundDrawable { drawable ->
            drawable?.setDrawableByLayerId(
                R.id.color,
                ColorDrawable(
                    product.background_color?.erzurumParseRgba() ?: Color.BLACK
                )
            )
            drawable
        }
    }

    // Re-checks after the loop, because every row may have been hidden for a blank title even when
    // products exist. Rows beyond the product count keep whatever visibility the layout gave them.
    if (llBenefitsOne.visibility == View.GONE && llBenefitsTwo.visibility == View.GONE && llBenefitsThree.visibility == View.GONE) {
        llBenefitsContainer.visibility = View.GONE
    } else {
        llBenefitsContainer.visibility = View.VISIBLE
    }
}

/**
 * Reassigns the drawable the lambda returns, which may be the same instance it was given after an
 * in-place change. A null result leaves the background alone.
 */
private fun View.changeBackgroundDrawable(changeDrawable: (LayerDrawable?) -> Drawable?) {
    val background = background as? LayerDrawable
    changeDrawable(background)?.let {
        this.background = it
    }
}

/**
 * Hides the view for a null config or blank text but never sets it visible. Callers set visibility
 * themselves afterwards.
 */
private fun populateTextView(tv: TextView, textConfig: LandingConfig.TextConfig?) {
    if (textConfig == null) {
        tv.visibility = View.GONE
        return
    }

    val text = textConfig.text

    if (text.isNullOrBlank()) {
        tv.visibility = View.GONE
        return
    }
    tv.text = text

    tv.setTextColor(
        if (textConfig.color == "transparent") {
            Color.TRANSPARENT
        } else {
            textConfig.color?.erzurumParseRgba() ?: Color.BLACK
        }

    )
    val dens = 600f / Resources.getSystem().displayMetrics.heightPixels
    tv.setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        (textConfig.font_size?.toFloat() ?: 20f) / dens
    )
    // Only `is_bold == 1` gives bold. Any other value, or null, gives normal weight with the
    // current typeface.
    tv.setTypeface(null, if (textConfig.is_bold == 1) Typeface.BOLD else Typeface.NORMAL)

}

/**
 * A `font` of -1 means no font resource, so the typeface is null and only the bold or normal style
 * applies.
 */
private fun populateTextView(tv: TextView, textConfig: LandingConfig.TextConfig?, font: Int, autoSizeText: Boolean = false) {
    if (textConfig == null) {
        tv.visibility = View.GONE
        return
    }

    val text = textConfig.text

    if (text.isNullOrBlank()) {
        tv.visibility = View.GONE
        return
    }
    tv.text = text

    tv.setTextColor(
        if (textConfig.color == "transparent") {
            Color.TRANSPARENT
        } else {
            textConfig.color?.erzurumParseRgba() ?: Color.BLACK
        }

    )
    val dens = 600f / Resources.getSystem().displayMetrics.heightPixels
    val size = (textConfig.font_size?.toFloat() ?: 20f) / dens
    if (autoSizeText) {
        // Auto-size requires max to be greater than min. With dens 0.3125, min is 32px. A
        // font_size of 20 gives max 64, while a font_size of 5 would give 16, which is raised to
        // 33.
        val minSize = (10 / dens).toInt()
        val maxSize = maxOf(size.toInt(), minSize + 1)
        // Only AppCompatTextView gets auto-sizing. Any other TextView in auto-size mode gets no
        // size change at all.
        if (tv is AppCompatTextView) {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                tv,
                minSize,
                maxSize,
                1,
                TypedValue.COMPLEX_UNIT_PX
            )
        }
    } else {
        tv.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            size
        )
    }

    tv.setTypeface(
        if (font != -1) {
            ResourcesCompat.getFont(tv.context, font)
        } else {
            null
        },

        if (textConfig.is_bold == 1) Typeface.BOLD else Typeface.NORMAL
    )


}

private fun LandingTemplateSakaryaBinding.populateActionButton() {
    val actionButton = vm?.aresLanding?.landingConfig?.landing?.action_button
    val buttonFont = vm?.aresLanding?.landingConfig?.landing?.getStaticKeysAsMap("CUSTOM_FONT_BUTTON").toString()

    populateButton(tvActionButtonTitle, llContainer, actionButton, buttonFont)

    tvActionButtonTitle.setOnClickListener {
        // Tapping buys the first configured product. Nothing happens if there are no products or
        // the first has no code.
        vm?.aresLanding?.landingConfig?.landing?.products?.firstOrNull()?.code?.let { it1 -> vm?.actionButtonClicked(it1) }
    }
}

private fun populateButton(tv: TextView, btn: View, buttonConfig: LandingConfig.ButtonConfig?, font: String) {
    if (buttonConfig == null) return

    val gradientConfig = buttonConfig.gradient_background_config
    // The gradient path needs a gradient config with a non-blank start colour and a degree that is
    // set and not -1. Otherwise the button gets a flat colour.
    if (gradientConfig != null && !gradientConfig.start_color.isNullOrBlank() && (gradientConfig.degree ?: -1) != -1) {
        when (buttonConfig.animation_type) {
            POP_IN_OUT_ANIMATION -> {
                defaultActionButton(buttonConfig, btn)
                popInOutAnimation(btn)
            }

            GRADIENT_ANIMATION -> {
                gradientAnimation(buttonConfig, btn)
            }

            else -> {
                defaultActionButton(buttonConfig, btn)
            }
        }
    } else {
        btn.setBackgroundColor(
            if (buttonConfig.background_color == "transparent") Color.TRANSPARENT
            else
                buttonConfig.background_color?.erzurumParseRgba() ?: Color.BLACK
        )
    }


    val font = Fonts.get(font)

    // The button title is always auto-sized to fit the button.
    populateTextView(tv, buttonConfig.title, font.resource, true)
}

fun LandingTemplateSakaryaBinding.populateTrial() {
    // The fourth product (index 3) is the plan shown under the button. With fewer than four
    // products, nothing here changes.
    val popularPlan = vm?.aresLanding?.landingConfig?.landing?.products?.getOrNull(3) ?: return
    val popularSkuDetails = vm?.cacheManager?.readObject(popularPlan.code.orEmpty(), SkuDetails::class.java)

    tvFreeDays.visibility = View.VISIBLE

    popularPlan.title?.let {
        if (it.text.isNullOrBlank().not()) {
            if (popularSkuDetails != null) {
                // `formatPriceAndTrial` rewrites the TextConfig in place, so placeholders are
                // replaced only on the first call that has cached SkuDetails. Later SKU emissions
                // find the final text already there.
                popularPlan.title = it.formatPriceAndTrial(popularSkuDetails)
            }
            val font = Fonts.get(vm?.aresLanding?.landingConfig?.landing?.getStaticKeysAsMap("CUSTOM_FONT_TRIAL").toString())

            populateTextView(tvFreeDays, popularPlan.title, font.resource)
        }
    }

    popularPlan.subtitle?.let {
        if (it.text.isNullOrBlank().not()) {
            if (popularSkuDetails != null) {
                popularPlan.subtitle = it.formatPriceAndTrial(popularSkuDetails)
            }
            val font = Fonts.get(vm?.aresLanding?.landingConfig?.landing?.getStaticKeysAsMap("CUSTOM_FONT_DESCRIPTION").toString())
            populateTextView(tvPrice, popularPlan.subtitle, font.resource)
        }
    }

    // Set visible even when the subtitle is null or blank, in which case the text keeps its layout
    // value.
    tvPrice.visibility = View.VISIBLE
}

private fun LandingConfig.TextConfig.formatPriceAndTrial(safeSkuDetails: SkuDetails): LandingConfig.TextConfig {
    val price = safeSkuDetails.price
    // `freeTrialPeriod` is an ISO 8601 period such as "P7D" or "P1W". It is an empty string when
    // the SKU has no trial.
    val trial = safeSkuDetails.freeTrialPeriod.dayCount()
    val trialWeeks = safeSkuDetails.freeTrialPeriod.weekCount()

    // The placeholders {PRICE}, {TRIAL} and {TRIAL_WEEKS} are replaced. An empty trial value is
    // skipped, so its placeholder stays in the text.
    text = text.formatCurlyBrackets(
        hashMapOf(
            "PRICE" to price,
            "TRIAL" to trial,
            "TRIAL_WEEKS" to trialWeeks
        )
    )
    return this
}

private fun String.dayCount(): String {
    // Keeps only the digits (and '+') and multiplies by 7 for week periods. "P1W" gives "7" and
    // "P3D" gives "3".
    return if (contains("W")) {

        (replace("[^\\d+]".toRegex(), "").toInt() * 7).toString()

    } else {
        replace("[^\\d+]".toRegex(), "")
    }
}

private fun String.weekCount(): String {

    return replace("[^\\d+]".toRegex(), "")

}

/**
 * A null receiver gives "". Each placeholder found in the original string is replaced everywhere
 * in the copy. For example, "Try {TRIAL} days for {PRICE}" with TRIAL "7" and PRICE "$4.99"
 * becomes "Try 7 days for $4.99".
 */
fun String?.formatCurlyBrackets(args: HashMap<String, String>): String {
    var newString = this ?: return ""
    // The non-greedy `.*?` stops at the first '}', so adjacent placeholders are matched
    // separately.
    val pattern = Pattern.compile("\\{.*?\\}")
    val matcher = pattern.matcher(this)
    while (matcher.find()) {
        val key = matcher.group()
            .replace("{{", "{")
            .replace("}}", "}")
        val argKey = matcher.group()
            .replace("{", "")
            .replace("}", "")
        val value = args[argKey]

        // Keys absent from `args` or with blank values leave the placeholder text unchanged.
        if (key.isNullOrBlank() || argKey.isNullOrBlank() || value.isNullOrBlank()) continue

        newString = newString.replace(key, value ?: "")
    }

    return newString
}

fun String.parseRgba(): Int {
    // Removes '#' and other punctuation, pads to eight characters with 'f', and reads the pairs as
    // RR GG BB AA. "#ff0000" becomes "ff0000ff", which is opaque red. A pair that is not hex
    // becomes 0, and characters after the eighth are ignored.
    val replace = replace("[^A-Za-z0-9 ]".toRegex(), "")
    var zeusRgba = replace

    while (zeusRgba.length < 8) {
        zeusRgba += "f"
    }

    val red = zeusRgba.substring(0, 2).toIntOrNull(16)
    val green = zeusRgba.substring(2, 4).toIntOrNull(16)
    val blue = zeusRgba.substring(4, 6).toIntOrNull(16)
    val alpha = zeusRgba.substring(6, 8).toIntOrNull(16)

    return Color.argb(alpha ?: 0, red ?: 0, green ?: 0, blue ?: 0)
}

private fun LandingTemplateSakaryaBinding.populateBackground() {
    val url = vm?.aresLanding?.landingConfig?.landing?.background_image

    // Only a null URL hides the image. An empty or bad URL is still passed to Glide.
    if (url != null) {
        Glide.with(ivBackgroundImage).load(url).into(ivBackgroundImage)
    } else {
        ivBackgroundImage.visibility = View.GONE
    }
}

private fun LandingTemplateSakaryaBinding.populateFooter() {
    populateRestoreButton()
    populateTermsOfUse()
    populatePrivacyPolicy()
}

private fun LandingTemplateSakaryaBinding.populateRestoreButton() {
    val buttonTitle = vm?.aresLanding?.landingConfig?.landing?.restore_button?.title

    if ((buttonTitle != null) && buttonTitle.text.isNullOrBlank().not()) {
        populateTextView(tvRestore, buttonTitle)
        tvRestore.visibility = View.VISIBLE
    } else {
        tvRestore.visibility = View.GONE
    }
}

private fun LandingTemplateSakaryaBinding.populateTermsOfUse() {
    val link = vm?.aresLanding?.landingConfig?.landing?.getStaticKeysAsMap("CUSTOM_LANDING_TERMS")

    if (link.isNullOrBlank().not()) {
        // The link entry reuses the restore button title's colour, size and weight, then shows the
        // configured value as its text. If that title is null, the text view is still made visible
        // with default styling.
        val linkTitle = vm?.aresLanding?.landingConfig?.landing?.restore_button?.title
        populateTextView(tvTos, linkTitle)
        tvTos.visibility = View.VISIBLE
        tvTos.text = link
    } else {
        tvTos.visibility = View.GONE
    }
}

private fun LandingTemplateSakaryaBinding.populatePrivacyPolicy() {
    val link = vm?.aresLanding?.landingConfig?.landing?.getStaticKeysAsMap("CUSTOM_LANDING_PRIVACY")

    if (link.isNullOrBlank().not()) {
        val linkTitle = vm?.aresLanding?.landingConfig?.landing?.restore_button?.title
        populateTextView(tvPrivacy, linkTitle)
        tvPrivacy.visibility = View.VISIBLE
        tvPrivacy.text = link
    } else {
        tvPrivacy.visibility = View.GONE
    }
}

private fun LandingTemplateSakaryaBinding.populateCancelButton() {
    val btnIcon = vm?.aresLanding?.landingConfig?.landing?.cancel_button?.icon
    Glide.with(ivCancel).load(btnIcon).into(ivCancel)

    // The config delay is in seconds. A missing value becomes -1000 ms, which hides the button for
    // good, and 0 posts the reveal at once.
    val delay = (vm?.aresLanding?.landingConfig?.landing?.cancel_button?.delay?.toLong() ?: -1) * 1000

    if (delay < 0) {
        ivCancel.visibility = View.GONE
    } else {
        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one, such as the main thread.
        Handler().postDelayed({

            ivCancel.visibility = View.VISIBLE

        }, delay)
    }
}

//region Button

private fun popInOutAnimation(view: View) {
    val animation = AnimationUtils.loadAnimation(view.context, R.anim.sakarya_pop_in_out)
    view.startAnimation(animation)
    animation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationRepeat(p0: Animation?) {}

        // Restarting on every end makes the pop-in-out loop as long as the view lives.
        override fun onAnimationEnd(p0: Animation?) {
            view.startAnimation(animation)
        }

        override fun onAnimationStart(p0: Animation?) {}

    })
}

private fun gradientAnimation(buttonConfig: LandingConfig.ButtonConfig?, view: View) {
    val evaluator = ArgbEvaluator()
    val animator = TimeAnimator.ofFloat(0f, 1f)

    val startColor = buttonConfig?.gradient_background_config?.start_color?.erzurumParseRgba()
    val endColor = buttonConfig?.gradient_background_config?.end_color?.erzurumParseRgba() ?: Color.BLACK
    // ArgbEvaluator at fraction 1 returns the end colour, so midColor equals endColor.
    val midColor = evaluator.evaluate(1f, startColor, endColor)


    val colors = GradientDrawable()
    colors.cornerRadius = 60f
    // Runs 1000 ms forward and 1000 ms back, forever. With midColor equal to endColor, the colours
    // move from [start, end, end] at fraction 0 to [end, start, end] at fraction 1.
    animator.duration = 1000
    animator.repeatCount = ValueAnimator.INFINITE
    animator.repeatMode = ValueAnimator.REVERSE

    animator.addUpdateListener {
        val fraction = it.animatedFraction
        val gradientColors = intArrayOf(
            evaluator.evaluate(
                fraction,
                startColor,
                endColor
            ) as Int,
            evaluator.evaluate(fraction, midColor, startColor) as Int,
            evaluator.evaluate(fraction, endColor, midColor) as Int
        )
        // `setColors` changes the drawable that is already the background, so every frame redraws
        // the button without reassigning it.
        colors.setColors(gradientColors)

    }
    colors.orientation = GradientDrawable.Orientation.RIGHT_LEFT
    view.background = colors
    animator.start()


}

private fun defaultActionButton(buttonConfig: LandingConfig.ButtonConfig?, view: View) {

    val gradientConfig = buttonConfig?.gradient_background_config
    val orientation = gradientConfig?.orientation

    // Two-colour gradient in the config's orientation. A missing colour falls back to black, and
    // the corner radius is set in pixels.
    val buttonDrawable = GradientDrawable(
        orientation,
        intArrayOf(
            gradientConfig?.start_color?.erzurumParseRgba() ?: Color.BLACK,
            gradientConfig?.end_color?.erzurumParseRgba() ?: Color.BLACK,
        )
    )
    buttonDrawable.cornerRadius = 70f
    view.background = buttonDrawable

}

//endregion
