package app.main

import androidx.activity.ComponentActivity
import hera.Hera
import hera.event.AdListener
import hera.models.AdConfig
import hera.models.HeraUserProperties
import kairos.core.models.KairosEvent
import manager.eventbus.EventBus
import manager.eventbus.EventModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

/** App's paywall-event listener and interstitials. */
class PaywallAdsTest : AppStartCase() {
    @Test
    fun theOpenedPaywallBlocksInterstitialsAndItsCloseAllowsThemAgain() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val heard = mutableListOf<String>()
        val listener = object : AdListener {
            override fun onHeraReady() { heard.add("ready") }
            override fun onAdLoaded(config: AdConfig) { heard.add("loaded") }
            override fun onAdShown(config: AdConfig) { heard.add("shown") }
            override fun onAdClosed(config: AdConfig) { heard.add("closed") }
        }
        listener.addHeraObserver()
        Hera.setUserProperties(HeraUserProperties("device-ads", "US", "en", emptyMap(), null))
        host.runUntil("hera") { "ready" in heard }
        Thread.sleep(5)
        // Loads and shows one interstitial, then reports whether it was shown. It always waits for
        // "closed", so a blocked ad must still report closed or the wait runs out.
        fun showInterstitial(): Boolean {
            heard.clear()
            Hera.loadAd(activity, AdConfig.InterstitialAd("textClosed"))
            host.runUntil("ad loaded") { "loaded" in heard }
            Hera.showAd(activity, AdConfig.InterstitialAd("textClosed"))
            host.runUntil("ad closed") { "closed" in heard }
            return "shown" in heard
        }

        // While the paywall is open, the interstitial closes without ever being shown.
        EventBus.publish(EventModel(KairosEvent.PAYWALL_OPENED.value, ""))
        assertEquals(false, showInterstitial())
        // The paywall's close event lifts the block, so the next interstitial is shown.
        EventBus.publish(EventModel(KairosEvent.CLOSED.value, ""))
        assertEquals(true, showInterstitial())
        // Unregisters the observer so it hears nothing from later tests.
        listener.removeHeraObserver()
    }
}
