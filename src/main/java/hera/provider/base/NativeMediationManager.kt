/*
 * Declares what a native-ad provider must implement, generic over its own banner type. A banner
 * comes from getOrCreateBanner, is filled by loadAdIntoBanner and is tied to a screen's lifecycle
 * through the observer from getObserver. The two show overloads serve an activity host and a
 * fragment host, and each takes a container view and a HeraBinder.
 */
package hera.provider.base

import android.app.Activity
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver

interface NativeMediationManager<NATIVE_BANNER> {

    companion object {
        const val TAG = "HERA_NATIVE_BANNER"
    }

    fun getOrCreateBanner(
        container: ViewGroup,
        action: String,
        activity: ComponentActivity,
        adUnitId: String,
        tag: String,
        binder: HeraBinder
    ): NATIVE_BANNER

    fun initialize(activity: Activity, adId: String, action: String, onLoaded: (() -> Unit)?)

    fun getObserver(banner: NATIVE_BANNER): LifecycleObserver

    fun loadAdIntoBanner(banner: NATIVE_BANNER, action: String, adUnitId: String, tag: String)

    fun show(
        activity: ComponentActivity,
        adUnitId: String,
        action: String,
        tag: String,
        container: ViewGroup,
        binder: HeraBinder
    )

    fun show(
        fragment: Fragment,
        adUnitId: String,
        action: String,
        tag: String,
        container: ViewGroup,
        binder: HeraBinder
    )
}
