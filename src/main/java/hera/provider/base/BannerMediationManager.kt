/*
 * Declares what a banner ad provider implements, generic over its banner type. It sets up a unit,
 * gets a banner in a container, loads an ad into that banner and shows it from a fragment or
 * activity.
 */
package hera.provider.base

import android.app.Activity
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver

interface BannerMediationManager<BANNER> {
    fun initialize(activity: Activity, adId: String, action: String, onLoaded: (() -> Unit)?)
    fun getOrCreateBanner(view: ViewGroup, action: String, activity: ComponentActivity, adUnitId: String, tag: String): BANNER
    fun loadAdIntoBanner(banner: BANNER, action: String, adUnitId: String, tag: String)
    /**
     * The returned observer is meant to be attached to a Lifecycle so that the banner follows it.
     */
    fun getObserver(banner: BANNER): LifecycleObserver
    fun show(fragment: Fragment, adUnitId: String, action: String, tag: String, view: ViewGroup)
    fun show(activity: ComponentActivity, adUnitId: String, action: String, tag: String, view: ViewGroup)

    companion object {
        const val TAG: String = "HERA_BANNER"
    }
}
