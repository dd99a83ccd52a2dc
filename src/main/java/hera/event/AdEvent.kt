/*
 * Defines the closed set of ad events: a config-free HeraReady singleton, per-ad lifecycle events
 * carrying their AdConfig, and a completion event only for rewarded ads.
 */
package hera.event

import esp.core.ESPEvent

import hera.models.AdConfig

sealed interface AdEvent : ESPEvent {
    object HeraReady: AdEvent
    class AdLoaded(val config: AdConfig): AdEvent
    class AdShown(val config: AdConfig): AdEvent
    class AdClosed(val config: AdConfig): AdEvent
    class AdFailed(val config: AdConfig, val message: String?): AdEvent
    class AdClicked(val config: AdConfig): AdEvent
    class AdCompleted(val config: AdConfig.RewardedAd) : AdEvent
}
