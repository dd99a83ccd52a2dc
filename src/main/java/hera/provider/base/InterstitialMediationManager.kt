/*
 * Defines the interstitial calls a provider implements and adds a shared timer loop that shows
 * global interstitials. startGlobalAds schedules a task after the initial delay. That task shows
 * the first interstitial entry on the current activity and registers a listener. When the listener
 * sees that action's ad close, it schedules a fresh task after the ad interval. The loop stops
 * when no interstitial entry or unit id exists, or when no close arrives.
 */
package hera.provider.base

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import hera.Hera
import hera.event.AdListener
import hera.lifecycle.HeraActivityLifecycleCallback
import hera.models.AdConfig
import hera.models.AdInfo
import hera.utils.HeraProvider
import java.util.Timer
import java.util.TimerTask

interface InterstitialMediationManager<LISTENER, AD_UNIT, INTERSTITIAL_AD: InterstitialAd<AD_UNIT, LISTENER>> {
    var globalTimer: Timer?

    val provider: HeraProvider
    var adShowingInProgress: Boolean
    var canShowAd: Boolean

    val interstitialAds: MutableMap<String, INTERSTITIAL_AD>

    //插屏广告需要运营商实现的逻辑
    fun requestInterstitial(activity: Activity, adId: String, action: String, onLoaded: (() -> Unit)?)
    fun show(activity: Activity, adId: String, action: String, tag: String = "")

    fun loadAd(activity: Activity, action: String)

    fun startGlobalAds(globalActions: MutableMap<String, AdInfo>)  {
        // Cancelling first makes a repeated call restart the cycle instead of adding a second
        // timer. A cancelled Timer cannot schedule again, so a new one is created.
        globalTimer?.cancel()

        globalTimer = Timer()
        globalTimer?.schedule(
            createTask(globalActions),
            Hera.timeCheck.delayTime
        )
    }

    //以下实现一套插屏广告通用的逻辑
    private fun createTask(globalActions: MutableMap<String, AdInfo>): TimerTask {
        return object : TimerTask() {
            /**
             * Both values come from the first entry whose type is interstitial and are read once
             * when the task is built. If no such entry exists, both are null and runTask returns
             * at once.
             */
            val action = globalActions.entries.find { it.value.type == "interstitial" }?.key
            val adInfo = globalActions.entries.find { it.value.type == "interstitial" }?.value

            val listener = object: AdListener {
                @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
                override fun addHeraObserver() {
                    super.addHeraObserver()
                }

                override fun onAdClicked(config: AdConfig) {
                    super.onAdClicked(config)
                }

                override fun onAdCompleted(ad: AdConfig.RewardedAd) {
                    super.onAdCompleted(ad)
                }

                override fun onAdFailed(config: AdConfig, msg: String?) {
                    super.onAdFailed(config, msg)
                }

                override fun onAdLoaded(config: AdConfig) {
                    super.onAdLoaded(config)
                }

                override fun onAdShown(config: AdConfig) {
                    super.onAdShown(config)
                }

                override fun onHeraReady() {
                    super.onHeraReady()
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                override fun removeHeraObserver() {
                    super.removeHeraObserver()
                }

                // Only a close for this task's action continues the loop. The next task goes onto
                // globalTimer, which runTask replaced with a fresh Timer.
                override fun onAdClosed(config: AdConfig) {
                    if (config.action == action) {
                        removeHeraObserver()
                        globalTimer?.schedule(
                            createTask(globalActions),
                            Hera.timeCheck.adInterval
                        )
                    }
                }
            }

            private fun runTask() {
                if (action == null) return
                val adUnit = adInfo?.unitId ?: return

                globalTimer = Timer()
                HeraActivityLifecycleCallback.runWithActivity {
                    listener.addHeraObserver()
                    // The entry's keywords are passed as the tag, and null becomes an empty
                    // string.
                    show(it, adUnit, action!!, adInfo.keywords ?: "")
                }
            }

            override fun run() {
                runTask()
            }
        }
    }
}
