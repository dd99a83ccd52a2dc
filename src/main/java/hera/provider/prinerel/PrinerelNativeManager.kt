/*
 * Places a PrineRelView native banner into a container, or reuses one already placed there, and
 * ties it to a lifecycle. Each show overload launches on the main dispatcher, gets a banner from
 * getOrCreateBanner, calls loadAdIntoBanner, then registers the observer from getObserver so that
 * resume, pause and destroy reach the banner. Reuse depends on two tags on the banner's view: the
 * plain TAG string used for lookup, and an id-keyed tag holding the PrineRelView itself. Listener
 * callbacks swap the container's content when an ad is ready and publish failures and clicks
 * through AdNotifier.
 */
package hera.provider.prinerel

import prinerel.sdk.PrineRelView
import prinerel.sdk.PrineRelViewBinder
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
import hera.provider.base.HeraBinder
import hera.provider.base.HeraNativeBannerBinder
import hera.provider.base.NativeMediationManager
import hera.utils.Loggable
import hera.utils.Logger
import hera.utils.getId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PrinerelNativeManager : NativeMediationManager<PrineRelView>, Loggable {

    companion object {
        /**
         * Tag value that findViewWithTag searches for among the container's descendants to detect
         * an earlier banner.
         */
        const val TAG = "HERA_NATIVE_BANNER"
    }

    /**
     * Only banner.load() is used; action, adUnitId and tag are ignored. show calls this on every
     * call, so a reused banner is loaded again.
     */
    override fun loadAdIntoBanner(banner: PrineRelView, action: String, adUnitId: String, tag: String) {
        banner.load()
    }

    /**
     * Picks one of three paths. With no tagged view, it builds a new banner. With a tagged view
     * whose keyed tag holds a PrineRelView, it returns that banner. Otherwise it removes the
     * tagged view and calls itself again with the same arguments.
     */
    override fun getOrCreateBanner(
        container: ViewGroup,
        action: String,
        activity: ComponentActivity,
        adUnitId: String,
        tag: String,
        binder: HeraBinder
    ): PrineRelView {
        val taggedView = container.findViewWithTag<View>(TAG)
        val mView: PrineRelView

        if (taggedView == null) {
            // Throws when there are no renderers; show catches this and only logs it.
            if (binder.adRendererArray.isEmpty()) {
                throw Exception("ad renderer siz is zero")
            }
            var prinerelBinder: PrineRelViewBinder? = null
            // If several renderers are HeraNativeBannerBinder, the last one wins because each
            // overwrites prinerelBinder; if none are, prinerelBinder stays null and is passed to
            // PrineRelView as null.
            binder.adRendererArray.forEach {
                if (it is HeraNativeBannerBinder) {
                    // The builder starts from the layout id and the fixed and rounded flags. Each
                    // optional view id below is passed only when it is non-null, so a missing id
                    // is simply not set on the builder.
                    val prinerelBinderBuilder = PrineRelViewBinder.Builder(it.layoutId)
                        .isFixed(it.isFixed)
                        .isRoundedMode(it.isRoundedMode)
                    if (it.iconImageId != null) {
                        prinerelBinderBuilder.iconImageId(it.iconImageId!!)
                    }
                    if (it.titleId != null) {
                        prinerelBinderBuilder.titleId(it.titleId!!)
                    }
                    if (it.callToActionId != null) {
                        prinerelBinderBuilder.callToActionId(it.callToActionId!!)
                    }
                    if (it.textId != null) {
                        prinerelBinderBuilder.textId(it.textId!!)
                    }
                    if (it.attributionId != null) {
                        prinerelBinderBuilder.attributionId(it.attributionId!!)
                    }
                    if (it.mainImageId != null) {
                        prinerelBinderBuilder.mainImageId(it.mainImageId!!)
                    }
                    if (it.backImageId != null) {
                        prinerelBinderBuilder.backImageId(it.backImageId!!)
                    }
                    if (it.privacyIconId != null) {
                        prinerelBinderBuilder.privacyIconId(it.privacyIconId!!)
                    }
                    prinerelBinder = prinerelBinderBuilder.build()
                } else {
                    // Renderers of any other type are logged and skipped; they contribute nothing
                    // to prinerelBinder.
                    Logger.log(
                        "HERA",
                        "${javaClass.simpleName}: This provider not supported"
                    )
                }
            }
            // Clears every child, tagged or not, before the new banner is created.
            if (container.childCount > 0) {
                container.removeAllViews()
            }
            mView = PrineRelView(
                activity,
                adUnitId,
                object : PrineRelViewListener {
                    // Replaces the container's whole content with the delivered ad view; network
                    // and ecpm are not used.
                    override fun onReady(network: String, ecpm: Int, adView: View) {
                        container.removeAllViews()
                        container.addView(adView)
                    }

                    // Logs the failure and publishes AdFailed for the action, with the code as
                    // text; for example, errorCode 3 is sent as "3".
                    override fun onFail(errorCode: Int) {
                        val message = "$action - onFail - $errorCode"
                        Logger.log(
                            "HERA",
                            "${this@PrinerelNativeManager.javaClass.simpleName}: $message"
                        )
                        AdNotifier.publish(AdEvent.AdFailed(AdConfig.NativeAd(action), errorCode.toString()))
                    }

                    // Logs the click with the network name, but the published AdClicked event
                    // carries only the action.
                    override fun onClick(network: String) {
                        val message = "$action - onClick - $network"
                        Logger.log(
                            "HERA",
                            "${this@PrinerelNativeManager.javaClass.simpleName}: $message"
                        )
                        AdNotifier.publish(AdEvent.AdClicked(AdConfig.NativeAd(action)))
                    }
                },
                prinerelBinder
            )
            // Keep the banner on its view so a later call can reuse it
            mView.view.setTag(activity.getId("PRINEREL_CONFIG"), mView)
            // This plain tag is what findViewWithTag(TAG) matches on later calls; the keyed tag
            // above holds the PrineRelView itself, so both must be set for reuse.
            mView.view.tag = TAG
            Logger.log(
                "HERA",
                "${javaClass.simpleName}: $action - Banner added to layout"
            )
        } else if (taggedView.getTag(activity.getId("PRINEREL_CONFIG")) is PrineRelView) {
            Logger.log(
                "HERA",
                "${javaClass.simpleName}: $action - There is already a banner in layout"
            )
            // The cast cannot fail here because the else-if condition has just checked the same
            // tag key for an PrineRelView.
            mView = taggedView.getTag(activity.getId("PRINEREL_CONFIG")) as PrineRelView
        } else {
            Logger.log(
                "HERA",
                "${javaClass.simpleName}: $action - There is a Hera banner but it is not correct type, it is going to be removed"
            )
            // Removes the view by calling removeView on the container, then retries the lookup
            // from the start.
            container.removeView(taggedView)
            return getOrCreateBanner(
                container,
                action,
                activity,
                adUnitId,
                tag,
                binder
            )
        }
        return mView
    }

    /**
     * Returns a new observer on each call, and show adds one on every call. Calling show twice for
     * the same banner therefore registers two observers, and each one forwards the events.
     */
    override fun getObserver(banner: PrineRelView): LifecycleObserver {
        return object : LifecycleObserver {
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
    }

    /**
     * Does no setup. It runs onLoaded at once if one is given, and ignores activity, adId and
     * action.
     */
    override fun initialize(activity: Activity, adId: String, action: String, onLoaded: (() -> Unit)?) {
        onLoaded?.invoke()
    }

    override fun show(activity: ComponentActivity, adUnitId: String, action: String, tag: String, container: ViewGroup, binder: HeraBinder) {
        // Runs the view work on the main thread, inside a coroutine that is not bound to the
        // activity's lifecycle. Any Throwable, including the empty-renderer exception, is caught
        // and logged, so the caller never sees a failure.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val view = getOrCreateBanner(
                    container,
                    action,
                    activity,
                    adUnitId,
                    tag,
                    binder
                )
                loadAdIntoBanner(view, action, adUnitId, tag)
                activity.lifecycle.addObserver(getObserver(view))
            } catch (e: Throwable) {
                Logger.err("HERA", e.message,e)
            }
        }
    }

    /**
     * Fragment variant: requireActivity throws if the fragment is not attached, and that exception
     * is caught and logged inside the try. The observer is registered on the fragment's lifecycle,
     * so destroy follows the fragment rather than the activity.
     */
    override fun show(fragment: Fragment, adUnitId: String, action: String, tag: String, container: ViewGroup, binder: HeraBinder) {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val view = getOrCreateBanner(
                    container,
                    action,
                    fragment.requireActivity(),
                    adUnitId,
                    tag,
                    binder
                )
                loadAdIntoBanner(view, action, adUnitId, tag)
                fragment.lifecycle.addObserver(getObserver(view))
            } catch (e: Throwable) {
                Logger.err("HERA", e.message,e)
            }
        }
    }
}
