/*
 * Implements the banner manager as a no-op: initialize only runs the optional callback, so a
 * caller waiting on it can continue. Both show overloads and the banner creation and loading steps
 * do nothing, and no view is ever touched.
 */
package hera.manager.provider.dummy

import android.app.Activity
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import hera.manager.provider.base.BannerMediationManager

object DefaultBannerManager : BannerMediationManager<Any> {

    override fun initialize(activity: Activity, adId: String, action: String, onInitialized: (() -> Unit)?) {
        onInitialized?.invoke()
    }

    override fun show(activity: ComponentActivity, adUnitId: String, action: String, tag: String, view: ViewGroup) { }

    override fun show(fragment: Fragment, adUnitId: String, action: String, tag: String, view: ViewGroup) { }

    override fun getOrCreateBanner(view: ViewGroup, action: String, activity: ComponentActivity, adUnitId: String, tag: String) { }

    override fun loadAdIntoBanner(banner: Any, action: String, adUnitId: String, tag: String) { }

    /**
     * Returns a new observer with no annotated handlers, so adding it to a lifecycle triggers
     * nothing on any event.
     */
    override fun getObserver(banner: Any) = object : LifecycleObserver {}
}
