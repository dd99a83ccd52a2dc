/*
 * Shows native ads through the AdMob provider by building a new AdmobNativeBanner in the given
 * container and loading it. Each call to show runs on the main thread in a coroutine. It passes
 * through getOrCreateBanner, then loadAdIntoBanner, then registers a lifecycle observer that
 * destroys the banner on ON_DESTROY. Ad callbacks are turned into AdNotifier events keyed by
 * AdConfig.NativeAd(action). Any failure along this path is logged and never reaches the caller.
 */
package hera.provider.admob

import android.app.Activity
import android.util.Log
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import hera.event.AdEvent
import hera.event.AdNotifier
import hera.models.AdConfig
import hera.provider.base.HeraBinder
import hera.provider.base.NativeMediationManager
import hera.utils.Loggable
import hera.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AdmobNativeManager : NativeMediationManager<AdmobNativeBanner>, Loggable {

    override fun initialize(
        activity: Activity,
        adId: String,
        action: String,
        onLoaded: (() -> Unit)?,
    ) {
        // Nothing is preloaded here, so the callback runs at once; a null callback makes this a
        // no-op.
        onLoaded?.invoke()
    }

    override fun show(
        activity: ComponentActivity,
        adUnitId: String,
        action: String,
        tag: String,
        container: ViewGroup,
        binder: HeraBinder,
    ) {
        // Launched on the main dispatcher so the view and banner work runs on the UI thread. show
        // returns before the banner is built, and errors such as the empty-renderer check are only
        // logged.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                getOrCreateBanner(container, action, activity, adUnitId, tag, binder).apply {
                    loadAdIntoBanner(this, action, adUnitId, tag)
                    // The observer is added after load starts. Every show call adds a fresh
                    // observer bound to its own banner.
                    activity.lifecycle.addObserver(getObserver(this))
                }
            } catch (t: Throwable) {
                Logger.err("HERA", t.message, t)
            }
        }
    }

    override fun show(
        fragment: Fragment,
        adUnitId: String,
        action: String,
        tag: String,
        container: ViewGroup,
        binder: HeraBinder,
    ) {
        // Does the same as the activity overload, but takes the activity from the fragment and
        // ties the banner's teardown to the fragment's lifecycle rather than its view's.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                getOrCreateBanner(
                    container,
                    action,
                    fragment.requireActivity(),
                    adUnitId,
                    tag,
                    binder
                ).apply {
                    loadAdIntoBanner(this, action, adUnitId, tag)
                    fragment.lifecycle.addObserver(getObserver(this))
                }
            } catch (t: Throwable) {
                Logger.err("HERA", t.message, t)
            }
        }
    }

    override fun getObserver(banner: AdmobNativeBanner) = object : LifecycleObserver {

        // Runs once when the owning lifecycle reaches ON_DESTROY and releases the banner captured
        // by this observer.
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun destroyBanner() {
            Log.i("HERA", "destroyBanner: ")
            banner.destroy()
        }
    }

    override fun loadAdIntoBanner(
        banner: AdmobNativeBanner,
        action: String,
        adUnitId: String,
        tag: String,
    ) {
        // The action, adUnitId and tag parameters are not used; loading is left entirely to the
        // banner.
        banner.load()
    }

    /**
     * Despite the name, every call builds a new banner; no existing one is looked up or reused.
     */
    override fun getOrCreateBanner(
        container: ViewGroup,
        action: String,
        activity: ComponentActivity,
        adUnitId: String,
        tag: String,
        binder: HeraBinder,
    ): AdmobNativeBanner {
        // A binder with zero renderers is rejected before any view is touched, so the container
        // keeps its old content in that case.
        if (binder.adRendererArray.isEmpty())
            throw Exception("ad renderer siz is zero")
        if (container.childCount > 0)
            // Existing children are cleared so the container holds nothing from an earlier show
            // before the new banner is built with it.
            container.removeAllViews()
        // This listener carries action and tag into every log line and event, so subscribers can
        // tell which placement fired.
        val ad = AdmobNativeBanner(activity, adUnitId, container, binder, object :
            AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                Logger.log("HERA", "${this@AdmobNativeManager.javaClass.simpleName}: $action - onLoad", null)
                AdNotifier.publish(
                    AdEvent.AdLoaded(
                        AdConfig.NativeAd(action)
                    )
                )
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                Logger.log("HERA", "${this@AdmobNativeManager.javaClass.simpleName}: $action - onFail - $adError", null)
                // The failure reason reaches subscribers only as the LoadAdError's string form.
                AdNotifier.publish(
                    AdEvent.AdFailed(
                        AdConfig.NativeAd(action),
                        adError.toString()
                    )
                )
            }

            override fun onAdClicked() {
                super.onAdClicked()
                Logger.log("HERA", "${this@AdmobNativeManager.javaClass.simpleName}: $action - onClick - $tag", null)
                AdNotifier.publish(
                    AdEvent.AdClicked(
                        AdConfig.NativeAd(action)
                    )
                )
            }

            override fun onAdOpened() {
                super.onAdOpened()
                Logger.log("HERA", "${this@AdmobNativeManager.javaClass.simpleName}: $action - onAdOpened - $tag", null)
                AdNotifier.publish(
                    AdEvent.AdClicked(
                        AdConfig.NativeAd(action)
                    )
                )
            }
        })
        Logger.log("HERA", "${javaClass.simpleName}: $action - Banner added to layout", null)
        return ad
    }
}
