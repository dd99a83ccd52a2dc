/*
 * Shows Prinerel banners inside a given container and ties each banner to its host's lifecycle.
 * Both show overloads work on the main dispatcher and follow the same order: getOrCreateBanner
 * finds or builds the banner, loadAdIntoBanner starts a load, and getObserver attaches a lifecycle
 * observer that forwards pause, resume and destroy to the banner. Clicks and failures are
 * published as Hera events of type BANNER, while ready callbacks are only logged. Errors thrown
 * during a show are logged and not rethrown.
 */
package hera.manager.provider.prinerel

import prinerel.sdk.PrineRelView
import prinerel.sdk.listener.PrineRelViewListener
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import hera.Hera
import hera.manager.provider.base.BannerMediationManager
import hera.models.AdType
import hera.models.EventModel
import hera.models.MediationEvent
import hera.utils.Loggable
import hera.utils.Logger
import hera.utils.getId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Prinerel banner manager. It keeps one banner per container, found by the "HERA_BANNER" tag, and
 * reuses it across show calls.
 */
internal class PrinerelBannerManager :
    BannerMediationManager<PrineRelView>, Loggable {

    /**
     * No SDK setup happens here; the callback runs at once, in the caller's thread.
     */
    override fun initialize(activity: Activity, adId: String, action: String, callback: (() -> Unit)?) {
        callback?.invoke()
    }

    override fun show(
        activity: ComponentActivity,
        adUnitId: String,
        action: String,
        tag: String,
        view: ViewGroup
    ) {

        // The coroutine runs on the main thread because the container's views are read and
        // changed. show returns before the banner is added, and anything thrown inside is only
        // logged.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val bannerView = getOrCreateBanner(view, action, activity, adUnitId, tag)
                loadAdIntoBanner(bannerView, action, adUnitId, tag)
                // The observer is bound to the activity lifecycle, so ON_DESTROY of the activity
                // destroys the banner.
                activity.lifecycle.addObserver(getObserver(bannerView))
            } catch (e: Throwable) {
                Logger.err("HERA", e.message, e)
            }
        }
    }

    override fun show(
        fragment: Fragment,
        adUnitId: String,
        action: String,
        tag: String,
        view: ViewGroup
    ) {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // requireActivity throws if the fragment is not attached, and the catch below logs
                // it. The observer is bound to the fragment's lifecycle, so the banner is
                // destroyed with the fragment, not the activity.
                val bannerView = getOrCreateBanner(view, action, fragment.requireActivity(), adUnitId, tag)
                loadAdIntoBanner(bannerView, action, adUnitId, tag)
                fragment.lifecycle.addObserver(getObserver(bannerView))
            } catch (e: Throwable) {
                Logger.err("HERA", e.message, e)
            }
        }
    }

    /**
     * The annotated methods are called by the lifecycle, forwarding each event to the banner
     * passed in.
     */
    override fun getObserver(banner: PrineRelView) = object : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun destroyBanner() {
            banner.destroy()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun pauseBanner() {
            banner.pause()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun resumeBanner() {
            banner.resume()
        }
    }

    /**
     * Returns the PrineRelView stored on the tagged child if it is there. Otherwise a new banner is
     * created and added to the container.
     */
    override fun getOrCreateBanner(
        view: ViewGroup,
        action: String,
        activity: ComponentActivity,
        adUnitId: String,
        tag: String
    ): PrineRelView =
        view.findViewWithTag<View>("HERA_BANNER")?.run {
            // The tagged view is reused only if it carries its PrineRelView under the PRINEREL_CONFIG
            // id tag.
            if (getTag(activity.getId("PRINEREL_CONFIG")) is PrineRelView) {
                Logger.log(
                    this@PrinerelBannerManager::class.java.simpleName,
                    "$action - There is already a banner in layout",
                    null
                )
                // The reused banner keeps the listener from when it was created, so its events
                // carry that earlier action.
                getTag(activity.getId("PRINEREL_CONFIG")) as PrineRelView
            } else {
                Logger.log(
                    this@PrinerelBannerManager::class.java.simpleName,
                    "$action - There is a Hera banner but it is not correct type, it is going to be removed",
                    null
                )
                // After the wrong view is removed, the recursive call searches again. It stops
                // once a correctly tagged view is found or none remains, and in that case a new
                // banner is created.
                view.removeView(this)
                getOrCreateBanner(view, action, activity, adUnitId, tag)
            }
        }
            ?: run {
                Logger.log(
                    this@PrinerelBannerManager::class.java.simpleName,
                    "$action - No banner found in layout",
                    null
                )
                // The listener captures the action of the show call that creates the banner, and
                // uses it in both the log lines and the published events.
                PrineRelView(activity, adUnitId, object : PrineRelViewListener {
                    override fun onClick(adId: String?) {
                        Logger.log(
                            this@PrinerelBannerManager::class.java.simpleName,
                            "$action - onClick - $adId",
                            null
                        )
                        // A click is published as AD_CLICKED with the action and AdType.BANNER.
                        // adId is only logged.
                        Hera.publish(
                            EventModel(
                                MediationEvent.AD_CLICKED.value,
                                "On Clicked : $action",
                                action,
                                AdType.BANNER
                            )
                        )
                    }

                    override fun onFail(errorCode: Int) {
                        Logger.log(
                            this@PrinerelBannerManager::class.java.simpleName,
                            "$action - onFail - $errorCode",
                            null
                        )
                        // The errorCode only appears in the log, and the published AD_FAILED event
                        // does not carry it.
                        Hera.publish(
                            EventModel(
                                MediationEvent.AD_FAILED.value,
                                "On Fail : $action",
                                action,
                                AdType.BANNER
                            )
                        )
                    }

                    // Ready is only logged, so no load-success event reaches Hera.
                    override fun onReady(adId: String?, index: Int, adView: View?) {
                        Logger.log(
                            this@PrinerelBannerManager::class.java.simpleName,
                            "$action - onReady - $adId - $index",
                            null
                        )
                    }

                }, null).apply {
                    this.view.run {
                        // Keep the PrineRelView on its view so a later show can reuse it
                        setTag(activity.getId("PRINEREL_CONFIG"), this@apply)
                        // This plain tag is what findViewWithTag looks for on the next show call.
                        setTag("HERA_BANNER")
                    }

                    // Only the PrineRelView's inner view is added to the layout. The PrineRelView
                    // object itself stays reachable through the id tag.
                    view.addView(this.view)

                    Logger.log(
                        this@PrinerelBannerManager::class.java.simpleName,
                        "$action - Banner added to layout",
                        null
                    )
                }
            }

    /**
     * Called after every getOrCreateBanner, so a reused banner loads again on each show.
     */
    override fun loadAdIntoBanner(
        banner: PrineRelView,
        action: String,
        adUnitId: String,
        tag: String
    ) {
        // The tag is passed to Prinerel's load as given; the adUnitId was already fixed when the
        // view was created.
        banner.load(tag)
    }

}
