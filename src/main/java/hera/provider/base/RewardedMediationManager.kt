/*
 * Contract for rewarded ads held in rewardedAds under string keys. requestRewarded, loadAd and
 * show handle loading and display, and isCapped and isAvailable gate showing.
 */
package hera.provider.base

import android.app.Activity

interface RewardedMediationManager<LISTENER, AD_UNIT, REWARDED_AD : RewardedAd<AD_UNIT, LISTENER>> {

    val rewardedAds: Map<String, REWARDED_AD>

    fun requestRewarded(activity: Activity, adId: String, action: String, onLoaded: (() -> Unit)?)

    fun show(activity: Activity, adId: String, action: String, tag: String?)

    fun loadAd(activity: Activity, action: String)

    fun isCapped(action: String): Boolean

    fun isAvailable(): Boolean
}
