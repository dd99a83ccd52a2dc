package hera.event

import esp.core.ESPNotifier

object AdNotifier : ESPNotifier<AdListener, AdEvent>() {
    /**
     * Each event is forwarded to the matching callback on every registered listener; a new AdEvent
     * subtype needs a branch here.
     */
    override fun publish(value: AdEvent) {
        when(value) {
            is AdEvent.HeraReady -> call { onHeraReady() }
            is AdEvent.AdLoaded -> call { onAdLoaded( value.config) }
            is AdEvent.AdShown -> call { onAdShown( value.config) }
            is AdEvent.AdClosed -> call { onAdClosed( value.config) }
            is AdEvent.AdFailed -> call { onAdFailed( value.config, value.message) }
            is AdEvent.AdClicked -> call { onAdClicked( value.config) }
            is AdEvent.AdCompleted -> call { onAdCompleted( value.config) }
        }
    }
}
