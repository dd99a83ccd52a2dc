/*
 * Shows AdMob banners inside a host container and ties each banner to the lifetime of its activity
 * or fragment. Each show call runs on the main thread. It reuses or creates a banner tagged
 * HERA_BANNER in the container, loads a new ad request into it, then registers an observer that
 * resumes, pauses and destroys that banner. Load failures and clicks are published through
 * AdNotifier. Exceptions raised during show are logged, not rethrown.
 */
package hera.provider.admob

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import hera.event.AdEvent
import hera.event.AdNotifier
import hera.models.AdConfig
import hera.provider.base.BannerMediationManager
import hera.utils.Loggable
import hera.utils.log
import hera.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class AdmobBannerManager : BannerMediationManager<AdView>, Loggable {

    /**
     * Banners need no setup here, so the optional callback runs at once.
     */
    override fun initialize(activity: Activity, adId: String, action: String, onLoaded: (() -> Unit)?) {
        onLoaded?.invoke()
    }

    override fun show(activity: ComponentActivity, adUnitId: String, action: String, tag: String, view: ViewGroup) {
        // Finding, creating and loading the banner all touch views, so the work runs on the main
        // dispatcher.
        GlobalScope.launch(Dispatchers.Main) {
            kotlin.runCatching {
                val banner = getOrCreateBanner(view, action, activity, adUnitId, tag)
                loadAdIntoBanner(banner, action, adUnitId, tag)
                // Every call builds a new observer, so showing twice on the same owner attaches
                // two observers to the same banner.
                activity.lifecycle.addObserver(getObserver(banner))
            }.onFailure {
                Logger.err("HERA", it.message, it)
            }
        }
    }

    override fun show(fragment: Fragment, adUnitId: String, action: String, tag: String, view: ViewGroup) {
        GlobalScope.launch(Dispatchers.Main) {
            kotlin.runCatching {
                // requireActivity throws if the fragment is detached; runCatching turns that into
                // a logged error.
                val banner = getOrCreateBanner(view, action, fragment.requireActivity(), adUnitId, tag)
                loadAdIntoBanner(banner, action, adUnitId, tag)
                fragment.lifecycle.addObserver(getObserver(banner))
            }.onFailure {
                Logger.err("HERA", it.message, it)
            }
        }
    }

    /**
     * ON_DESTROY calls destroy, which releases the banner when its owner goes away.
     */
    override fun getObserver(banner: AdView): LifecycleObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun resumeBanner() {
            banner.resume()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun pauseBanner() {
            banner.pause()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun destroyBanner() {
            banner.destroy()
        }
    }


    override fun loadAdIntoBanner(banner: AdView, action: String, adUnitId: String, tag: String) {
        // Each load uses a plain request with no extra targeting.
        val adRequest = AdRequest.Builder().build()
        banner.loadAd(adRequest)
    }

    override fun getOrCreateBanner(
        view: ViewGroup,
        action: String,
        activity: ComponentActivity,
        adUnitId: String,
        tag: String
    ): AdView {
        // The tag marks a banner this manager placed; findViewWithTag searches the container and
        // all its descendants.
        val banner = view.findViewWithTag<View>("HERA_BANNER")
        return if (banner == null) {
            log("$action - No banner found in layout")
            // Size and unit id are set only when the banner is created, so a reused banner keeps
            // its original unit id.
            val banner2 = AdView(activity)
            banner2.adSize = AdSize.BANNER
            banner2.adUnitId = adUnitId

            // Only failures and clicks are published; a successful load is only logged.
            banner2.adListener = object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    log("$action - onFail - $adError")
                    AdNotifier.publish(AdEvent.AdFailed(AdConfig.BannerAd(action), adError.toString()))
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    log("$action - onReady $action")
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                    log("$action - onClick - $action")
                    AdNotifier.publish(AdEvent.AdClicked(AdConfig.BannerAd(action)))
                }
            }
            // Tagging the banner lets later show calls on this container find and reuse it instead
            // of adding another.
            banner2.tag = "HERA_BANNER"
            view.addView(banner2)
            log("$action - Banner added to layout")
            banner2
        } else {
            if (banner is AdView) {
                log("$action - There is already a banner in layout")
                banner
            } else {
                // If a tagged view is not an AdView, it is removed and the method calls itself
                // again. Each pass removes one such view until an AdView is found or a new one is
                // built.
                log("$action - There is a Hera banner but it is not correct type, it is going to be removed")
                view.removeView(banner)
                getOrCreateBanner(view, action, activity, adUnitId, tag)
            }
        }
    }
}
