/*
 * Gives every ad callback an empty default so implementers override only the events they need. It
 * also ties registration with AdNotifier to ON_CREATE and removal to ON_DESTROY when a lifecycle
 * dispatches these annotated methods.
 */
package hera.event

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import esp.core.ESPListener

import hera.models.AdConfig

interface AdListener : ESPListener {


    fun onHeraReady() {}

    fun onAdLoaded(config: AdConfig) {}

        fun onAdShown(config: AdConfig) {}

        fun onAdClosed(config: AdConfig) {}

    fun onAdClicked(config: AdConfig) {}

    fun onAdFailed(config: AdConfig, message: String?) {}

    fun onAdCompleted(config: AdConfig.RewardedAd) {}

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun addHeraObserver() {
        AdNotifier.addListener(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun removeHeraObserver() {
        AdNotifier.removeListener(this)
    }
}
