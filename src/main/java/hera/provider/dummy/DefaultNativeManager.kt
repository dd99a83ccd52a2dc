/*
 * Native-ad manager for the default provider that creates no views and loads no ads. Each of its
 * methods either does nothing or only calls the onLoaded callback it is given.
 */
package hera.provider.dummy

import android.app.Activity
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import hera.provider.base.HeraBinder
import hera.provider.base.NativeMediationManager

object DefaultNativeManager : NativeMediationManager<Any>  {
    /**
     * Delegates to createBanner and returns its Unit result as the banner, so every call gives
     * back the same Unit object.
     */
    override fun getOrCreateBanner(
        container: ViewGroup,
        action: String,
        activity: ComponentActivity,
        adUnitId: String,
        tag: String,
        binder: HeraBinder
    ): Any = createBanner(container, action, activity, adUnitId, tag, binder)

    override fun initialize(
        activity: Activity,
        adId: String,
        action: String,
        onLoaded: (() -> Unit)?
    ) {
        // Calls onLoaded synchronously, so initialization callers go on without a loaded ad.
        onLoaded?.invoke()
    }

    /**
     * Returns a new empty observer on each call, and registering it reacts to no lifecycle events.
     */
    override fun getObserver(banner: Any): LifecycleObserver = object : LifecycleObserver {}

    private fun createBanner(
        container: ViewGroup,
        action: String,
        activity: ComponentActivity,
        adUnitId: String,
        tag: String,
        binder: HeraBinder
    ) {

    }

    override fun loadAdIntoBanner(banner: Any, action: String, adUnitId: String, tag: String) {}

    /**
     * Adds nothing to the container; the fragment overload below behaves the same way.
     */
    override fun show(
        activity: ComponentActivity,
        adUnitId: String,
        action: String,
        tag: String,
        container: ViewGroup,
        binder: HeraBinder
    ) {

    }

    override fun show(
        fragment: Fragment,
        adUnitId: String,
        action: String,
        tag: String,
        container: ViewGroup,
        binder: HeraBinder
    ) {

    }
}
