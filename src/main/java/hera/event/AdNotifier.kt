/*
 * Routes each published AdEvent to the matching AdListener callback through the inherited call,
 * passing along the event's config and, for failures, its message.
 */
package hera.event

import esp.core.ESPNotifier

object AdNotifier : ESPNotifier<AdListener, AdEvent>() {
    override fun publish(value: AdEvent) {
        // A new AdEvent subtype needs its own branch here, or no listener method receives it.
        when(value) {
            is AdEvent.HeraReady -> call { it.onHeraReady() }
            is AdEvent.AdLoaded -> call { it.onAdLoaded( value.config) }
            is AdEvent.AdShown -> call { it.onAdShown( value.config) }
            is AdEvent.AdClosed -> call { it.onAdClosed( value.config) }
            is AdEvent.AdFailed -> call { it.onAdFailed( value.config, value.message) }
            is AdEvent.AdClicked -> call { it.onAdClicked( value.config) }
            is AdEvent.AdCompleted -> call { it.onAdCompleted( value.config) }
        }
    }
}
