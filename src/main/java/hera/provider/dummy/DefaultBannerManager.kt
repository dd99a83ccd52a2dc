/*
 * Banner manager for the default provider that loads and displays nothing.
 */
package hera.provider.dummy

import android.app.Activity
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import hera.provider.base.BannerMediationManager

object DefaultBannerManager : BannerMediationManager<Any> {

    /**
     * Calls onLoaded at once, so callers waiting on initialization carry on even though no ad was
     * loaded.
     */
    override fun initialize(activity: Activity, adId: String, action: String, onLoaded: (() -> Unit)?) {
        onLoaded?.invoke()
    }

    /**
     * Returns Unit as the banner for every call.
     */
    override fun getOrCreateBanner(view: ViewGroup, action: String, activity: ComponentActivity, adUnitId: String, tag: String): Any = Unit

    /**
     * Observer with no callbacks, so attaching it to a lifecycle has no effect.
     */
    override fun getObserver(banner: Any): LifecycleObserver = object : LifecycleObserver {}

    override fun loadAdIntoBanner(banner: Any, action: String, adUnitId: String, tag: String) {}

    override fun show(activity: ComponentActivity, adUnitId: String, action: String, tag: String, view: ViewGroup) {}

    override fun show(fragment: Fragment, adUnitId: String, action: String, tag: String, view: ViewGroup) {}
}
