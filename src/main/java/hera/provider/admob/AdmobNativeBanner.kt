/*
 * Loads native ads for one ad unit and shows each ad in a given container. The shown ad is laid
 * out with the first HeraAdmobBannerBinder in the binder's adRendererArray. When an ad arrives,
 * the previous ad is destroyed and the container is reset to hold the NativeAdView. The binder's
 * layout is inflated into that view, each asset the binder names is filled in, and the ad is
 * attached. load() may be called repeatedly, and each ad it returns replaces the one on screen.
 * destroy() releases the current ad.
 */
package hera.provider.admob

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.core.view.isVisible
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import hera.provider.base.HeraAdmobBannerBinder
import hera.provider.base.HeraBinder
import hera.utils.Logger

class AdmobNativeBanner(
    activity: ComponentActivity,
    adUnitId: String,
    container: ViewGroup,
    binder: HeraBinder,
    listener: AdListener
) {
    /**
     * Built once in init and reused by every load() call.
     */
    private var adLoader: AdLoader

    /**
     * Keeps the ad now on screen so it can be destroyed when a newer ad replaces it, or in
     * destroy().
     */
    private var currentNativeAd: NativeAd? = null

    init {
        // A single NativeAdView serves this instance and is added to the container again on each
        // load.
        val view = NativeAdView(activity)
        adLoader = AdLoader.Builder(activity, adUnitId)
            .forNativeAd { ad: NativeAd ->
                when {
                    // An ad that arrives while the activity is finishing, destroyed or changing
                    // configuration is destroyed at once, and the current ad and views stay
                    // unchanged.
                    activity.isDestroyed || activity.isFinishing || activity.isChangingConfigurations -> {
                        ad.destroy()
                    }
                    else -> {
                        // The previous ad is destroyed before its reference is overwritten;
                        // otherwise it could no longer be reached to be destroyed.
                        val destroyAd = { currentNativeAd?.destroy() }
                        destroyAd.invoke()
                        currentNativeAd = ad
                        // Clearing first also detaches the reused view from an earlier load,
                        // because addView throws IllegalStateException for a view that already has
                        // a parent.
                        container.removeAllViews()
                        container.addView(view)
                        val inflater = activity.layoutInflater
                        // Only the first matching binder is used. If there is none, the container
                        // shows an empty NativeAdView and setNativeAd is never called.
                        binder.adRendererArray.filterIsInstance<HeraAdmobBannerBinder>()
                            .getOrNull(0)?.let { binder ->
                                val layoutView: View =
                                    inflater.inflate(binder.layoutId, null)
                                // The root of the inflated layout must be a ViewGroup, or this
                                // cast throws ClassCastException.
                                view.addView(layoutView as ViewGroup)
                                binder.mainImageId?.let {
                                    val mainImage: View = view.findViewById(it)
                                    // Any other view type is only logged, and mediaView stays
                                    // unset.
                                    if (mainImage is MediaView) {
                                        view.mediaView = mainImage
                                        view.mediaView?.isVisible = true
                                    } else {
                                        Logger.err("HERA", "In Prinerel provider main image view must instance of ${MediaView::class.java.name}")
                                    }
                                }
                                // Each named asset view is registered on the NativeAdView but is
                                // filled and made visible only when the ad carries that asset. The
                                // casts in these blocks require a TextView, Button, ImageView or
                                // RatingBar.
                                binder.titleId?.let {
                                    view.headlineView = view.findViewById(it)
                                    ad.headline?.let { text ->
                                        (view.headlineView as TextView).text = text
                                        view.headlineView?.isVisible = true
                                    }
                                }
                                binder.textId?.let {
                                    view.bodyView = view.findViewById(it)
                                    ad.body?.let { text ->
                                        (view.bodyView as TextView).text = text
                                        view.bodyView?.isVisible = true
                                    }
                                }
                                binder.callToActionId?.let {
                                    view.callToActionView = view.findViewById(it)
                                    ad.callToAction?.let { text ->
                                        (view.callToActionView as Button).text = text
                                        view.callToActionView?.isVisible = true
                                    }
                                }
                                binder.iconImageId?.let {
                                    view.iconView = view.findViewById(it)
                                    ad.icon?.let { icon ->
                                        (view.iconView as ImageView).setImageDrawable(icon.drawable)
                                        view.iconView?.isVisible = true
                                    }
                                }
                                binder.priceTextId?.let {
                                    view.priceView = view.findViewById(it)
                                    ad.price?.let { text ->
                                        (view.priceView as TextView).text = text
                                        view.priceView?.isVisible = true
                                    }
                                }
                                binder.starRating?.let {
                                    view.starRatingView = view.findViewById(it)
                                    ad.starRating?.let { rating ->
                                        (view.starRatingView as RatingBar).rating = rating.toFloat()
                                        view.starRatingView?.isVisible = true
                                    }
                                }
                                // Called last, after every asset view has been registered on the
                                // view.
                                view.setNativeAd(ad)
                            }
                    }
                }
            }
            .withAdListener(listener)
            .build()
    }

    fun load() {
        // The ad arrives through the forNativeAd callback built in init, and load events go to the
        // listener passed to the constructor.
        adLoader.loadAd(AdRequest.Builder().build())
    }

    fun destroy() {
        // Only the current ad is released; the container's views are left in place.
        currentNativeAd?.destroy()
    }
}
