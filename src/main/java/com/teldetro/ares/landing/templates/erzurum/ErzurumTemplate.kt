/*
 * Fills a data-bound landing screen from the view model's landing config. It sets the top media (a
 * looping muted video, one image, or an auto-advancing image pager), the background, a delayed
 * cancel icon, the footer links and notices, the titles, up to three benefit rows and the action
 * button. run() calls these helpers in a fixed order and then observes PurchaseKit.sku. Each SKU
 * list that arrives is written to the cache manager, keyed by sku. populateTrial then reads those
 * details back to fill the {PRICE}, {TRIAL} and {TRIAL_WEEKS} placeholders. All text styling goes
 * through populateTextView, and all colours go through parseRgba.
 */
package com.teldetro.ares.landing.templates.erzurum

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Handler
import android.util.Log
import android.util.TypedValue
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.Button
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.viewpager.widget.ViewPager
import com.android.billingclient.api.SkuDetails
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoSize
import com.teldetro.ares.helper.getDpToPx
import com.teldetro.ares.helper.screenHeight
import com.teldetro.ares.landing.FeatureItem
import com.teldetro.ares.landing.LandingConfig
import com.teldetro.ares.landing.databinding.LandingTemplateErzurumBinding
import manager.purchasekit.PurchaseKit
import org.jetbrains.anko.backgroundDrawable
import java.util.ArrayList
import java.util.regex.Pattern

/**
 * Entry point for the template. The populate calls run before the observer is attached, so the
 * trial and price rows get their SKU-based text only when a list is emitted. If lifecycleOwner is
 * null, nothing is observed and populateTrial never runs.
 */
fun LandingTemplateErzurumBinding.run() {
    populateTopArea(this)
    populateBackground(this)
    populateCancelButton(this)
    populateFooter(this)
    populateTitles(this)
    populateBenefits(this)
    populateActionButton(this)
    lifecycleOwner?.let { owner ->
        PurchaseKit.sku.observe(owner) { list ->
            if (list == null) {
                // A null list means PurchaseKit has no details. The requested product ids and the
                // stored error go to the view model instead of rendering prices.
                vm?.onSkuNotFound(PurchaseKit.requestedProducts, PurchaseKit.skuError)
            } else {
                // The details must be cached before populateTrial, because it reads them back from
                // the cache by product code rather than from this list.
                list.forEach { skuDetail ->
                    vm?.cacheManager?.writeObject(skuDetail.sku, skuDetail)
                }
                populateTrial(this)
            }
        }
    }
}

/**
 * Only the first product is used here. Its title, subtitle and body fill benefit rows 1 to 3, and
 * all three rows share that product's icon. A row whose text is blank is hidden, and the rows
 * below it move up.
 */
private fun populateBenefits(binding: LandingTemplateErzurumBinding) {
    binding.vm?.aresLanding?.landingConfig?.landing?.products?.let { benefits ->
        if (benefits.isEmpty()) {
            binding.flBenefits.visibility = GONE
        } else {
            binding.flBenefits.visibility = VISIBLE
            benefits.getOrNull(0)?.let { item ->
                if (item.title?.text.isNullOrBlank()) {
                    //the first item is set to GONE, so others will drop down
                    binding.llBenefit1.visibility = GONE
                } else {
                    binding.llBenefit1.visibility = VISIBLE
                    Glide.with(binding.ivBenefit1).load(item.icon).into(binding.ivBenefit1)
                    populateTextView(binding, binding.tvBenefit1, item.title)
                }
                if (item.subtitle?.text.isNullOrBlank()) {
                    binding.llBenefit2.visibility = GONE
                } else {
                    binding.llBenefit2.visibility = VISIBLE
                    Glide.with(binding.ivBenefit2).load(item.icon).into(binding.ivBenefit2)
                    populateTextView(binding, binding.tvBenefit2, item.subtitle)
                }
                if (item.body?.text.isNullOrBlank()) {
                    binding.llBenefit3.visibility = GONE
                } else {
                    binding.llBenefit3.visibility = VISIBLE
                    Glide.with(binding.ivBenefit3).load(item.icon).into(binding.ivBenefit3)
                    populateTextView(binding, binding.tvBenefit3, item.body)
                }
            } ?: kotlin.run {
                binding.flBenefits.visibility = GONE
            }
        }
    } ?: kotlin.run {
        binding.flBenefits.visibility = GONE
    }
    // This last check decides the container's visibility from the three rows alone. It replaces
    // whatever value the branches above set.
    if (binding.llBenefit1.visibility == GONE && binding.llBenefit2.visibility == GONE && binding.llBenefit3.visibility == GONE) {
        binding.flBenefits.visibility = GONE
    } else {
        binding.flBenefits.visibility = VISIBLE
    }

}

/**
 * A click sends the first product's code to actionButtonClicked. With no products, or a null code,
 * the click does nothing. The card is passed so that populateButton can animate it.
 */
private fun populateActionButton(binding: LandingTemplateErzurumBinding) {
    val btn = binding.btnAction
    val config = binding.vm?.aresLanding?.landingConfig?.landing?.action_button
    populateButton(binding, btn, config, binding.cvAction)
    binding.btnAction.setOnClickListener {
        binding.vm?.apply {
            aresLanding.landingConfig.landing.products?.let {
                it.firstOrNull()?.code?.let { productId ->
                    actionButtonClicked(productId)
                }
            }
        }
    }
}

/**
 * A gradient background is used only when the gradient config has a non-blank start colour and a
 * degree other than -1. A missing end colour becomes black. Otherwise a solid colour is set: the
 * literal "transparent", or the parsed colour, or black when none is given. The title is styled
 * like any other text, and animation_type 1 starts the pop loop on the parent card.
 */
private fun populateButton(
    binding: LandingTemplateErzurumBinding,
    btn: Button,
    buttonConfig: LandingConfig.ButtonConfig?,
    parent: CardView? = null
) {
    buttonConfig?.apply {
        var jobDone = false
        gradient_background_config?.let {
            // The elvis turns a null degree into -1, so a null degree and an explicit -1 both fall
            // through to the solid colour.
            if (!it.start_color.isNullOrBlank() && (this.gradient_background_config?.degree
                    ?: -1) != -1
            ) {
                val startColor = it.start_color?.run { parseRgba() } ?: Color.BLACK
                val endColor = it.end_color?.run { parseRgba() } ?: Color.BLACK
                val gd = GradientDrawable(
                    this.gradient_background_config?.orientation,
                    intArrayOf(startColor, endColor)
                )
                gd.cornerRadius = 0f
                btn.backgroundDrawable = gd
                jobDone = true
            }
        }
        if (!jobDone) {
            val bgColor = if (this.background_color == "transparent") {
                Color.TRANSPARENT
            } else {
                this.background_color?.run { parseRgba() } ?: Color.BLACK
            }
            btn.setBackgroundColor(bgColor)
        }
        populateTextView(binding, btn, this.title)
        if (animation_type == 1 && parent != null) {
            startPopInOutAnimation(parent)
        }
    }
}

/**
 * Runs a loop of four springs on the card's scale. Slow, low-bounce springs grow the card to 1.05
 * wide and 1.03 tall. Stiffer, high-bounce springs then return it to 1. The no-argument Handler
 * posts to the looper of the calling thread, so this must be called on a thread that has one.
 */
private fun startPopInOutAnimation(view: CardView){
    val countAnimX = SpringAnimation(view, DynamicAnimation.SCALE_X).apply {
        spring = SpringForce().apply {
            dampingRatio = SpringForce.DAMPING_RATIO_LOW_BOUNCY
            stiffness = SpringForce.STIFFNESS_VERY_LOW
        }
    }
    val countAnimY = SpringAnimation(view, DynamicAnimation.SCALE_Y).apply {
        spring = SpringForce().apply {
            dampingRatio = SpringForce.DAMPING_RATIO_LOW_BOUNCY
            stiffness = SpringForce.STIFFNESS_VERY_LOW
        }
    }
    val countAnimXPop = SpringAnimation(view, DynamicAnimation.SCALE_X).apply {
        spring = SpringForce().apply {
            dampingRatio = SpringForce.DAMPING_RATIO_HIGH_BOUNCY
            stiffness = SpringForce.STIFFNESS_LOW
        }
    }
    val countAnimYPop = SpringAnimation(view, DynamicAnimation.SCALE_Y).apply {
        spring = SpringForce().apply {
            dampingRatio = SpringForce.DAMPING_RATIO_HIGH_BOUNCY
            stiffness = SpringForce.STIFFNESS_LOW
        }
    }
    // After growing to 1.05/1.03, the card bounces back to 1 with a stiffer, bouncier spring. One
    // second after that settles, it grows again, so the loop runs while the card stays attached.
    countAnimX.addEndListener { _, _, _, _ ->
        countAnimXPop.animateToFinalPosition(1f)
        countAnimYPop.animateToFinalPosition(1f)
    }
    // Only the X springs have end listeners. The Y springs are started beside them, so both axes
    // restart together when X settles.
    countAnimXPop.addEndListener { _, _, _, _ ->
        Handler().postDelayed({
            // Once the card is detached, nothing more is started and the loop ends.
            if (view.isAttachedToWindow) {
                countAnimX.animateToFinalPosition(1.05f)
                countAnimY.animateToFinalPosition(1.03f)
            }
        }, 1000)
    }
    countAnimX.animateToFinalPosition(1.05f)
    countAnimY.animateToFinalPosition(1.03f)
}

/**
 * tvNotice2 borrows the subtitle's style: a copy with the text "_" keeps populateTextView from
 * hiding the view. The real notice text then overwrites it. If the subtitle is null, the style is
 * null and the view is hidden first, but it is shown again just after with the layout's default
 * style.
 */
private fun populateTitles(binding: LandingTemplateErzurumBinding) {
    populateTextView(binding, binding.tvTitle, binding.vm?.aresLanding?.landingConfig?.landing?.title)
    populateTextView(binding, binding.tvSubtitle, binding.vm?.aresLanding?.landingConfig?.landing?.subtitle)
    val style = binding.vm?.aresLanding?.landingConfig?.landing?.subtitle?.copy(text = "_")
    val map = binding.vm?.aresLanding?.landingConfig?.landing?.getStaticKeysAsMap("CUSTOM_LANDING_NOTICE2")
    if (map.isNullOrBlank()) {
        binding.tvNotice2.visibility = GONE
    } else {
        populateTextView(binding, binding.tvNotice2, style)
        binding.tvNotice2.visibility = VISIBLE
        binding.tvNotice2.text = map
    }

}

/**
 * The second product drives the trial row (title) and the price row (subtitle). The details are
 * read from the cache under that product's code. When they are found, placeholders are replaced in
 * place on the config object. So after the first SKU emission the stored text has no placeholders
 * left, and later emissions render the already formatted text.
 */
private fun populateTrial(binding: LandingTemplateErzurumBinding) {
    binding.vm?.aresLanding?.landingConfig?.landing?.products?.getOrNull(1)?.let { item ->
        val skuDetails = binding.vm?.cacheManager?.readObject(item.code.orEmpty(), SkuDetails::class.java)
        item.title?.also {
            if (it.text.isNullOrBlank()) {
                binding.tvTrial.visibility = VISIBLE
            } else {
                binding.tvTrial.visibility = VISIBLE
                skuDetails?.let {
                    item.title = item.title!!.formatPriceAndTrial(skuDetails)
                }
                populateTextView(binding, binding.tvTrial, item.title)
            }
        } ?: kotlin.run {
            binding.tvTrial.visibility = VISIBLE
        }

        item.subtitle?.also {
            if (it.text.isNullOrBlank()) {
                binding.tvPrice.visibility = VISIBLE
            } else {
                binding.tvPrice.visibility = VISIBLE
                skuDetails?.let {
                    item.subtitle = item.subtitle!!.formatPriceAndTrial(skuDetails)
                }
                populateTextView(binding, binding.tvPrice, item.subtitle)
            }
        } ?: kotlin.run {
            binding.tvPrice.visibility = VISIBLE
        }
    }
    // The subtitle is styled again every time a SKU list arrives, after the trial and price rows.
    populateTextView(binding, binding.tvSubtitle, binding.vm?.aresLanding?.landingConfig?.landing?.subtitle)
}

/**
 * Changes this config's text and returns the same object. For example, with price "$9.99" and
 * freeTrialPeriod "P1W", "Try {TRIAL} days for {PRICE}" becomes "Try 7 days for $9.99". With an
 * empty trial period, the TRIAL argument is blank, so {TRIAL} stays in the text.
 */
private fun LandingConfig.TextConfig.formatPriceAndTrial(safeSkuDetails: SkuDetails): LandingConfig.TextConfig {
    this.text = this.text.formatCurlyBrackets(
        hashMapOf(
            "PRICE" to safeSkuDetails.price,
            "TRIAL" to safeSkuDetails.freeTrialPeriod.dayCount(),
            "TRIAL_WEEKS" to safeSkuDetails.freeTrialPeriod.weekCount()
        )
    )
    return this
}

/**
 * Treats the value as a billing period string and keeps only digits and '+'. A value containing W
 * is read as weeks and multiplied by 7: "P1W" gives "7". Any other value returns just its digits:
 * "P3D" gives "3".
 */
private fun String.dayCount(): String {
    return if (this.contains("W")) {
        (this.replace(Regex("[^\\d+]"), "").toInt() * 7).toString()
    } else this.replace(Regex("[^\\d+]"), "")
}

/**
 * Returns the digits with no unit conversion, so "P2W" gives "2" and "P7D" gives "7".
 */
private fun String.weekCount(): String {
    return this.replace(Regex("[^\\d+]"), "")
}

/**
 * A null receiver gives "". Each non-greedy brace match such as "{PRICE}" gives the key "{PRICE}"
 * and the name "PRICE". Names missing from args, or mapped to blank values, are skipped, and their
 * placeholders stay in the text. Matches are found in the original string, but replacements build
 * up in a copy.
 */
fun String?.formatCurlyBrackets(args: HashMap<String, String>): String {
    if (this == null) {
        return ""
    }

    var formattedString: String = this

    val matcher = Pattern.compile("\\{.*?\\}").matcher(this)

    while (matcher.find()) {
        val key = matcher.group().replace("{{", "{").replace("}}", "}")
        val keyName = matcher.group().replace("{", "").replace("}", "")

        if (key.isBlank() || keyName.isBlank()) {
            continue
        }

        val argument = args[keyName]

        if (argument.isNullOrBlank()) {
            continue
        }

        // String.replace changes every occurrence. So a placeholder used twice is filled on its
        // first match, and its second match finds nothing left to replace.
        formattedString = formattedString.replace(key, args[keyName] ?: "")
    }
    return formattedString
}

/**
 * A null config or blank text hides the view. This function never sets VISIBLE, so callers that
 * need the view shown set it themselves afterwards. font_size, or 20 if missing, is scaled by the
 * screen height over 600 and applied in pixels. For example, 20 on a display 1200 px tall gives 40
 * px. The height comes from the system display metrics. Bold is used only when is_bold is 1.
 */
private fun populateTextView(
    binding: LandingTemplateErzurumBinding,
    tv: TextView,
    config: LandingConfig.TextConfig?
) {
    config?.let { textConfig ->
        if (textConfig.text.isNullOrBlank()) {
            tv.visibility = GONE
        } else {
            tv.text = textConfig.text
            tv.setTextColor(if (textConfig.color == "transparent") Color.TRANSPARENT else textConfig.color?.run {
                parseRgba()
            } ?: Color.BLACK)
            tv.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                (textConfig.font_size?.toFloat() ?: 20f) * (Resources.getSystem().displayMetrics.heightPixels / 600f)
            )
            tv.setTypeface(null, if (textConfig.is_bold == 1) Typeface.BOLD else Typeface.NORMAL)
        }
    } ?: kotlin.run {
        tv.visibility = GONE
    }
}

/**
 * Reads the colour as RRGGBBAA, with alpha last, and hands the parts to Color.argb in Android's
 * order. Characters other than letters, digits and spaces are removed, and the string is padded
 * with 'f' to eight characters. So "#ff0000" becomes "ff0000ff", opaque red, and "#fff" becomes
 * opaque white. A pair that is not hex becomes 0, and characters past the eighth are ignored.
 */
fun String.parseRgba(): Int {
    var rgba = this.replace(Regex("[^A-Za-z0-9 ]"), "")
    while (rgba.length<8) {
        rgba = "${rgba}f"
    }
    val r = rgba.substring(0, 2).toIntOrNull(16)
    val g = rgba.substring(2, 4).toIntOrNull(16)
    val b = rgba.substring(4, 6).toIntOrNull(16)
    val a = rgba.substring(6, 8).toIntOrNull(16)
    return Color.argb(a ?: 0, r ?: 0, g ?: 0, b ?: 0)
}

/**
 * A null image URL hides the background view. Otherwise Glide loads the image, and the view keeps
 * the visibility it has in the layout.
 */
private fun populateBackground(binding: LandingTemplateErzurumBinding) {
    binding.vm?.aresLanding?.landingConfig?.landing?.background_image?.also {
        Glide.with(binding.ivBackground).load(it).into(binding.ivBackground)
    } ?: kotlin.run {
        binding.ivBackground.visibility = GONE
    }
}

/**
 * The notice copies the restore button title's style, using the "_" placeholder so the view is not
 * hidden, then sets the text stored under the static key. With no restore title, the style is null
 * and the notice is hidden before being shown again with default styling.
 */
private fun populateFooter(binding: LandingTemplateErzurumBinding) {
    populateRestoreButton(binding)
    populateTermsOfUse(binding)
    populatePrivacyPolicy(binding)

    val style = binding.vm?.aresLanding?.landingConfig?.landing?.restore_button?.title?.copy(text = "_")

    val map = binding.vm?.aresLanding?.landingConfig?.landing?.getStaticKeysAsMap("CUSTOM_LANDING_NOTICE")
    if (map.isNullOrBlank()) {
        binding.tvNotice.visibility = GONE
    } else {
        populateTextView(binding, binding.tvNotice, style)
        binding.tvNotice.visibility = VISIBLE
        binding.tvNotice.text = map
    }
}

/**
 * Shows the restore label only when its title text is not blank. A null title or null config hides
 * it.
 */
private fun populateRestoreButton(binding: LandingTemplateErzurumBinding) {
    binding.vm?.aresLanding?.landingConfig?.landing?.restore_button?.title?.also {
        if (it.text.isNullOrBlank()) {
            binding.tvRestore.visibility = GONE
        } else {
            populateTextView(binding, binding.tvRestore, it)
            binding.tvRestore.visibility = VISIBLE
        }
    } ?: kotlin.run {
        binding.tvRestore.visibility = GONE
    }
}

/**
 * Shown only when the terms key has text. It borrows the restore title's style through the same
 * "_" copy, then takes the key's text.
 */
private fun populateTermsOfUse(binding: LandingTemplateErzurumBinding) {
    val map = binding.vm?.aresLanding?.landingConfig?.landing?.getStaticKeysAsMap("CUSTOM_LANDING_TERMS")
    if (map.isNullOrBlank()) {
        binding.tvTos.visibility = GONE
    } else {
        populateTextView(binding, binding.tvTos, binding.vm?.aresLanding?.landingConfig?.landing?.restore_button?.title?.copy(text = "_"))
        binding.tvTos.visibility = VISIBLE
        binding.tvTos.text = map
    }
}

/**
 * Same pattern as the terms link, using the privacy key.
 */
private fun populatePrivacyPolicy(binding: LandingTemplateErzurumBinding) {
    val map = binding.vm?.aresLanding?.landingConfig?.landing?.getStaticKeysAsMap("CUSTOM_LANDING_PRIVACY")
    if (map.isNullOrBlank()) {
        binding.tvPrivacy.visibility = GONE
    } else {
        populateTextView(binding, binding.tvPrivacy, binding.vm?.aresLanding?.landingConfig?.landing?.restore_button?.title?.copy(text = "_"))
        binding.tvPrivacy.visibility = VISIBLE
        binding.tvPrivacy.text = map
    }
}

/**
 * The delay is in seconds: 3 gives 3000 ms. A missing delay becomes -1 and hides the icon for
 * good, while 0 shows it on the next pass of the looper. The icon image is loaded in every case.
 */
private fun populateCancelButton(binding: LandingTemplateErzurumBinding) {
    Glide.with(binding.ivCancel).load(binding.vm?.aresLanding?.landingConfig?.landing?.cancel_button?.icon).into(binding.ivCancel)
    val delay = binding.vm?.aresLanding?.landingConfig?.landing?.cancel_button?.delay?.toLong()?.times(1000) ?: -1
    if (delay < 0) {
        binding.ivCancel.visibility = GONE
    } else {
        Handler().postDelayed({
            binding.ivCancel.visibility = VISIBLE
        }, delay)
    }
}

/**
 * A video feature takes priority. Otherwise one feature shows a single image, and two or more show
 * the pager. A null or empty feature list leaves the top views as they are in the layout.
 */
private fun populateTopArea(binding: LandingTemplateErzurumBinding) {
    binding.vm?.aresLanding?.landingConfig?.landing?.let {
        if (it.hasVideoFeature()) {
            showVideo(binding)
        } else {
            when (it.features?.size ?: 0) {
                1 -> showSinglePhoto(binding)
                else -> if ((it.features?.size ?: 0) > 0) {
                    showPhotoPager(binding)
                }
            }
        }
    }
}

/**
 * Builds a player that is muted, loops one item and starts as soon as it is ready. It is released
 * when the lifecycle owner reaches ON_DESTROY. The placeholder image covers the view until the
 * first frame is drawn, and the video is fetched through the cache provider's proxy URL.
 */
private fun showVideo(binding: LandingTemplateErzurumBinding) {
    binding.vpImages.visibility = GONE
    binding.ivSingleimage.visibility = GONE
    binding.clVideo.visibility = VISIBLE

    val videoFeature = binding.vm?.aresLanding?.landingConfig?.landing?.getVideoFeature()
    Glide.with(binding.ivPlaceholder).load(videoFeature?.background_image).into(binding.ivPlaceholder)
    val player: ExoPlayer = ExoPlayer.Builder(binding.root.context).build()
    binding.pvVideo.player = player
    binding.lifecycleOwner?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            binding.pvVideo.player = null
            player.release()
        }
    })
    player.volume = 0f
    binding.pvVideo.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
    player.videoComponent?.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
    binding.pvVideo.setShutterBackgroundColor(Color.WHITE)
    val layoutParams = binding.pvVideo.layoutParams
    // Uses the height stored when an earlier video size was reported, so the view starts at that
    // size. If none is stored, the current layout height is kept.
    layoutParams.height = binding.vm?.cacheManager?.read("landingVideoHeight", layoutParams.height) ?: layoutParams.height
    binding.pvVideo.layoutParams = layoutParams
    val dataSourceFactory: DefaultDataSourceFactory = DefaultDataSourceFactory(binding.root.context, Util.getUserAgent(binding.root.context, "agent-android"))
    val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(binding.vm?.videoCacheProvider?.getProxyUrl(videoFeature?.background_video)))

    player.addListener(object : Player.Listener {
        override fun onSurfaceSizeChanged(width: Int, height: Int) {
            Log.i(javaClass.simpleName, "onSurfaceSizeChanged")
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            Log.i(javaClass.simpleName, "onVideoSizeChanged")
            val layoutParams = binding.pvVideo.layoutParams
            // The height follows the video's aspect ratio at the view's current width. For
            // example, 1920x1080 video in a view 1080 px wide gives 1080 × 0.5625 = 607 px. This
            // value is also cached for next time.
            layoutParams.height = binding.pvVideo.width.times(videoSize.height.toFloat().div(videoSize.width)).toInt()
            binding.vm?.cacheManager?.write("landingVideoHeight", layoutParams.height)
            binding.pvVideo.layoutParams = layoutParams
        }

        override fun onRenderedFirstFrame() {
            Log.i(javaClass.simpleName, "onRenderedFirstFrame")
            binding.ivPlaceholder.visibility = GONE
        }

    })
    // The repeat mode is set before prepare, and playWhenReady starts playback without any further
    // call.
    player.repeatMode = Player.REPEAT_MODE_ONE
    player.prepare(mediaSource)
    player.playWhenReady = true
}

/**
 * Shows only the first feature's background image. If the image is null, Glide is given null and
 * loads nothing.
 */
private fun showSinglePhoto(binding: LandingTemplateErzurumBinding) {
    binding.vpImages.visibility = GONE
    binding.clVideo.visibility = GONE
    binding.ivSingleimage.visibility = VISIBLE
    binding.vm?.aresLanding?.landingConfig?.landing?.features?.firstOrNull()?.let { Glide.with(binding.ivSingleimage).load(it.background_image).into(binding.ivSingleimage) }
}

/**
 * The pager is a third of the screen height. Without a context, it is a third of 290 dp. The
 * negative margin of 120 dp lets the pages beside the current one overlap it. Four pages are kept
 * on each side, and the pager opens at item 2 with no animation.
 */
private fun showPhotoPager(binding: LandingTemplateErzurumBinding) {
    val h = (binding.vm?.cacheManager?.context?.screenHeight() ?: getDpToPx(290)) / 3
    val params = binding.vpImages.layoutParams as ConstraintLayout.LayoutParams
    params.height = h
    binding.vpImages.layoutParams = params
    binding.vpImages.visibility = VISIBLE
    binding.clVideo.visibility = GONE
    binding.ivSingleimage.visibility = GONE

    val imageList = ArrayList<FeatureItem>()
    binding.vm?.aresLanding?.landingConfig?.landing?.features?.forEach { feature ->
        imageList.add(FeatureItem(feature.background_image.orEmpty(), ""))
    }

    val mAdapter = FeaturesAdapter(binding.root.context, imageList, h)
    binding.vpImages.adapter = mAdapter
    binding.vpImages.pageMargin = getDpToPx(120) * -1
    binding.vpImages.offscreenPageLimit = 4
    binding.vpImages.setCurrentItem(2, false)
    binding.vpImages.setPageTransformer(false, DepthPageTransformer())
    // All automatic advances go through this handler. Clearing it before each post means at most
    // one advance is pending at a time.
    val handler = Handler()
    val runnable =  {
        binding.vpImages.next()
    }
    binding.vpImages.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // When scrolling stops, the pager jumps without animation to currentItem % ogCount
                // + ogCount. For example, with ogCount 3, item 7 becomes 4. The index stays
                // between ogCount and 2·ogCount − 1, and the next advance is scheduled 2 seconds
                // later.
                binding.vpImages.setCurrentItem(binding.vpImages.currentItem % mAdapter.ogCount + mAdapter.ogCount, false)

                handler.removeCallbacksAndMessages(null)
                handler.postDelayed(runnable, 2000)
            }
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        override fun onPageSelected(position: Int) {

        }
    })

    // Starts the first automatic advance. Later ones are scheduled each time the pager settles.
    handler.removeCallbacksAndMessages(null)
    handler.postDelayed(runnable, 2000)
}

/**
 * Moves one page forward with an animated scroll.
 */
fun ViewPager.next() {
    setCurrentItem(currentItem+1,true)
}
