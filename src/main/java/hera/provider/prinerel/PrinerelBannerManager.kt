/*
 * Shows a PrineRelView banner inside a caller-supplied ViewGroup and ties its resume, pause and
 * destroy to a host lifecycle. Both show overloads run on the main dispatcher. Each one gets a
 * banner from getOrCreateBanner, loads it with loadAdIntoBanner and registers getObserver's
 * observer on the activity's or fragment's lifecycle. A later call finds the banner again through
 * two tags on its view: the string HERA_BANNER, and the PrineRelView itself stored under the
 * PRINEREL_CONFIG id. SDK failures and clicks are published to AdNotifier as banner events for the
 * action.
 */
package hera.provider.prinerel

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

import hera.event.AdEvent
import hera.event.AdNotifier
import hera.models.AdConfig
import hera.provider.base.BannerMediationManager
import hera.utils.Loggable
import hera.utils.Logger
import hera.utils.getId

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PrinerelBannerManager : BannerMediationManager<PrineRelView>, Loggable {

    /**
     * No SDK setup is done here; onLoaded, when given, runs at once and synchronously.
     */
    override fun initialize(activity: Activity, adId: String, action: String, onLoaded: (() -> Unit)?) {
        onLoaded?.invoke()
    }

    override fun show(activity: ComponentActivity, adUnitId: String, action: String, tag: String, view: ViewGroup) {
        // The main dispatcher is used because the banner is created and added to the view
        // hierarchy here; any throwable in this chain is only logged, so the caller sees no error.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val banner = getOrCreateBanner(view, action, activity, adUnitId, tag)
                loadAdIntoBanner(banner, action, adUnitId, tag)
                activity.lifecycle.addObserver(getObserver(banner))

            } catch (e: Throwable) {
                Logger.err("HERA", e.message, e)
            }
        }
    }

    override fun show(fragment: Fragment, adUnitId: String, action: String, tag: String, view: ViewGroup) {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // requireActivity throws when the fragment is not attached, which lands in the
                // catch below; the observer goes on the fragment's lifecycle, so the banner
                // follows the fragment rather than the activity.
                val banner = getOrCreateBanner(view, action, fragment.requireActivity(), adUnitId, tag)
                loadAdIntoBanner(banner, action, adUnitId, tag)
                fragment.lifecycle.addObserver(getObserver(banner))

            } catch (e: Throwable) {
                Logger.err("HERA", e.message, e)
            }
        }
    }

    /**
     * Each call returns a new observer bound to the given banner, forwarding ON_RESUME, ON_PAUSE
     * and ON_DESTROY to resume, pause and destroy.
     */
    override fun getObserver(banner: PrineRelView): LifecycleObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun resumeBanner() = banner.resume()

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun pauseBanner() = banner.pause()

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun destroyBanner() = banner.destroy()
    }

    /**
     * Only the tag reaches the SDK load call; action and adUnitId go unused here, as the unit id
     * was already given when the view was built.
     */
    override fun loadAdIntoBanner(banner: PrineRelView, action: String, adUnitId: String, tag: String) {
        banner.load(tag)
    }

    /**
     * There are three cases: no tagged view means create one, a tagged view holding an PrineRelView
     * means reuse it, and any other tagged view is removed before retrying.
     */
    override fun getOrCreateBanner(view: ViewGroup, action: String, activity: ComponentActivity, adUnitId: String, tag: String): PrineRelView {
        return if (view.findViewWithTag<View>("HERA_BANNER") == null) {
            Logger.log("HERA", "${this.javaClass.simpleName}: $action - No banner found in layout")
            PrineRelView(activity, adUnitId, object : PrineRelViewListener {
                override fun onReady(p0: String?, p1: Int, p2: View?) {
                    Logger.log("HERA", "${this@PrinerelBannerManager.javaClass.simpleName}: $action - onReady - $p0 - $p1")
                }

                override fun onFail(p0: Int) {
                    Logger.log("HERA", "${this@PrinerelBannerManager.javaClass.simpleName}: $action - onFail - $p0")
                    // The integer failure code is sent as its decimal string, so code 3 becomes
                    // "3".
                    AdNotifier.publish(AdEvent.AdFailed(AdConfig.BannerAd(action), p0.toString()))
                }

                override fun onClick(p0: String?) {
                    Logger.log("HERA", "${this@PrinerelBannerManager.javaClass.simpleName}: $action - onClick - $p0")
                    AdNotifier.publish(AdEvent.AdClicked(AdConfig.BannerAd(action)))
                }
            }, null).apply {
                // The PrineRelView is kept on its own view so a later call can reuse it
                this.view.setTag(activity.getId("PRINEREL_CONFIG"), this)
                // This tag lets findViewWithTag locate the banner on a later call. It goes on the
                // same view that holds the PrineRelView under the PRINEREL_CONFIG key.
                this.view.tag = "HERA_BANNER"
                // Adding the view to the container is what lets findViewWithTag see the banner on
                // the next call.
                view.addView(this.view)
                Logger.log("HERA", "${this@PrinerelBannerManager.javaClass.simpleName}: $action - Banner added to layout")
            }

        } else if (view.findViewWithTag<View>("HERA_BANNER").getTag(activity.getId("PRINEREL_CONFIG")) is PrineRelView) {
            Logger.log("HERA", "${this@PrinerelBannerManager.javaClass.simpleName}: $action - There is already a banner in layout")
            view.findViewWithTag<View>("HERA_BANNER").getTag(activity.getId("PRINEREL_CONFIG")) as PrineRelView
        } else {
            Logger.log("HERA", "${this@PrinerelBannerManager.javaClass.simpleName}: $action - There is a Hera banner but it is not correct type, it is going to be removed")
            view.removeView(view.findViewWithTag("HERA_BANNER"))
            // Retries from the top of the same checks once the tagged view has been removed.
            getOrCreateBanner(view, action, activity, adUnitId, tag)
        }
    }
}
