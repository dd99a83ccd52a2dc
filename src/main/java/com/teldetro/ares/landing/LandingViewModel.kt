/*
 * Backs the landing screen's clicks by forwarding each one to the navigator, and records an Adjust
 * event from the landing's payment-init token before a purchase starts. Closing paths clear
 * aresLanding.isLandingOpen before the navigator closes. publishCloseEvent reports the outcome on
 * AresBus, and a cancellation also broadcasts the configured premium gift days.
 */
package com.teldetro.ares.landing

import android.view.View
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.teldetro.ares.base.AresViewModel
import com.teldetro.ares.data.model.AresModelWrapper
import com.teldetro.aresbus.AresBus

class LandingViewModel(
    val aresLanding: AresLanding,
    val videoCacheProvider: VideoCacheProvider
) : AresViewModel<LandingNavigator>() {
    fun cancelClicked(v: View) {
        // Cleared before closing so aresLanding no longer treats the landing as open.
        aresLanding.isLandingOpen = false
        navigator.close()
    }

    fun actionButtonClicked(itemCode: String) {
        Adjust.trackEvent(AdjustEvent(aresLanding.paymentInitEventToken))
        navigator.buy(itemCode)
    }

    fun restoreButtonClicked(v: View) {
        navigator.restore()
    }

    fun openPrivacyPolicy(v: View) {
        navigator.openPrivacyPolicy()
    }

    fun openTermsOfUse(v: View) {
        navigator.openTermsOfUse()
    }

    fun publishCloseEvent(status: LANDINGSTATUS) {
        val result = LandingResult(status)
        // The result is keyed on AresBus by the simple class name, "LandingResult".
        AresBus.publish(
            AresModelWrapper(
                LandingResult::class.java.simpleName,
                result
            )
        )
        if (status.resultCode == LANDINGSTATUS.CANCELED.resultCode) {
            // A missing premium_gift_days value is sent as 0.
            val giftDay = aresLanding.landingConfig.landing.premium_gift_days ?: 0
            AresBus.publish(
                AresModelWrapper("PREMIUM_GIFT_DAY", giftDay)
            )
        }
    }

    fun launchUi(func: () -> Unit) {
        launchOnUi { func.invoke() }
    }

    fun onSkuNotFound(requestedProducts: String, skuError: String?) {
        aresLanding.isLandingOpen = false
        navigator.close()
        // Forwarded only after the landing is marked closed and the navigator has closed it.
        aresLanding.onSkuNotFound(requestedProducts, skuError)
    }
}
