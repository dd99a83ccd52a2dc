/*
 * Shows MoPub banners inside a container the caller supplies. Each show overload moves to the main
 * thread and reuses or creates a MoPubView tagged HERA_BANNER in that container. It then attaches
 * a listener, requests an ad, and registers a lifecycle observer that destroys the banner on
 * ON_DESTROY. Clicks and failures are published as Hera events, while other listener callbacks are
 * only logged.
 */
package hera.manager.provider.mopub

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.mopub.common.MoPub
import com.mopub.common.SdkConfiguration
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubView
import hera.Hera
import hera.manager.provider.base.BannerMediationManager
import hera.models.AdType
import hera.models.EventModel
import hera.models.MediationEvent
import hera.utils.Loggable
import hera.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MopubBannerManager : BannerMediationManager<MoPubView>, Loggable {

     /**
      * onInitialized runs from MoPub's initialization-complete listener, so it fires when the SDK
      * reports readiness, not when this call returns.
      */
     override fun initialize(activity: Activity, adId: String, action: String, onInitialized: (() -> Unit)?) {
        MoPub.initializeSdk(activity, SdkConfiguration.Builder(adId).build()) {
            onInitialized?.invoke()
        }
    }

    override fun show(activity: ComponentActivity, adUnitId: String, action: String, tag: String, view: ViewGroup) {
        // Runs on Dispatchers.Main because the banner view is created and added to the view
        // hierarchy, which Android requires on the UI thread.
        GlobalScope.launch(Dispatchers.Main) {
            getOrCreateBanner(view, action, activity, adUnitId, tag).apply {
                loadAdIntoBanner(this, action, adUnitId, tag)
                activity.lifecycle.addObserver(getObserver(this))
            }
        }
    }

    override fun getObserver(banner: MoPubView) = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun destroyBanner() {
            banner.destroy()
        }
    }

    override fun getOrCreateBanner(
        view: ViewGroup,
        action: String,
        activity: ComponentActivity,
        adUnitId: String,
        tag: String
    ): MoPubView {
        // findViewWithTag also checks the container's descendants, so a banner left by an earlier
        // show is reused rather than duplicated.
        return when (val heraBanner = view.findViewWithTag<View>("HERA_BANNER")){
            null -> {
                log("$action - No banner found in layout")
                MoPubView(activity).apply {
                    // -1 is MATCH_PARENT for width and height, so the banner fills the container.
                    layoutParams = ViewGroup.LayoutParams(-1, -1)
                    setTag("HERA_BANNER")
                    view.addView(this)
                    log("$action - Banner added to layout")
                }
            }
            is MoPubView -> {
                log("$action - There is already a banner in layout")
                heraBanner
            }
            else -> {
                // Replace a tagged view of the wrong type with a fresh MoPub banner
                log("$action - There is a Hera banner but it is not correct type, it is going to be removed")
                view.removeView(heraBanner)
                getOrCreateBanner(view, action, activity, adUnitId, tag)
            }
        }
    }

    /**
     * Setting the listener replaces the one from any earlier load, so a reused banner reports
     * under the latest action. Size and unit id are set before loadAd so that the request uses
     * them.
     */
    override fun loadAdIntoBanner(banner: MoPubView, action: String, adUnitId: String, tag: String) {
        banner.apply {
            setBannerAdListener(object : MoPubView.BannerAdListener {
                override fun onBannerClicked(banner: MoPubView?) {
                    log("$action - onBannerClicked")
                    Hera.publish(EventModel(MediationEvent.AD_CLICKED.value, "Ad Clicked",action, AdType.BANNER))
                }

                override fun onBannerCollapsed(banner: MoPubView?) {
                    log("$action - onBannerCollapsed")
                }

                override fun onBannerExpanded(banner: MoPubView?) {
                    log("$action - onBannerExpanded")
                }

                override fun onBannerFailed(banner: MoPubView?, errorCode: MoPubErrorCode?) {
                    log("$action - onBannerFailed: $errorCode")
                    // If errorCode is null, name is null and toString gives the text "null" as the
                    // message.
                    Hera.publish(EventModel(MediationEvent.AD_FAILED.value, errorCode?.name.toString(),action, AdType.BANNER))
                }

                override fun onBannerLoaded(banner: MoPubView) {
                    log("$action - onBannerLoaded")
                }
            })
            setAdSize(MoPubView.MoPubAdSize.MATCH_VIEW)
            setAdUnitId(adUnitId)
            loadAd()
        }
    }

    override fun show(fragment: Fragment, adUnitId: String, action: String, tag: String, view: ViewGroup) {
        GlobalScope.launch(Dispatchers.Main) {
            // requireActivity throws if the fragment is detached. The observer is bound to the
            // fragment's lifecycle, so the banner is destroyed with the fragment, not its
            // activity.
            getOrCreateBanner(view, action, fragment.requireActivity(), adUnitId, tag).apply {
                loadAdIntoBanner(this, action, adUnitId, tag)
                fragment.lifecycle.addObserver(getObserver(this))
            }
        }
    }
}
