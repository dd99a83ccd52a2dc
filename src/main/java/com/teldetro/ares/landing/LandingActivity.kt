/*
 * Shows a full-screen purchase landing screen built from one of two template layouts picked from
 * the landing config, and finishes with a LANDINGSTATUS result. The template is chosen and
 * inflated in transformFuntion, and both template bindings share this activity's view model.
 * Purchase, close and link actions arrive through the LandingNavigator overrides. A backend
 * subscription event reaching listener finishes the screen as BOUGHT. The shared flag
 * vm.aresLanding.isLandingOpen is set in onCreate and cleared on every exit, and buyClickTime
 * throttles both buy and close.
 */
package com.teldetro.ares.landing

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.teldetro.ares.base.extensions.AresViewModelActivity
import com.teldetro.ares.data.model.AresModelWrapper
import com.teldetro.ares.data.model.BackendSubscriptionResult
import com.teldetro.ares.helper.Utils
import com.teldetro.ares.landing.databinding.ActivityLandingBinding
import com.teldetro.ares.landing.databinding.LandingTemplateErzurumBinding
import com.teldetro.ares.landing.databinding.LandingTemplateSakaryaBinding
import com.teldetro.ares.landing.templates.erzurum.run as runErzurum
import com.teldetro.ares.landing.templates.sakarya.run as runSakarya
import com.teldetro.aresbus.AresBus
import com.teldetro.logger.LoggerAres
import com.teldetro.logger.model.AresFirebaseEvents
import manager.purchasekit.PurchaseKit
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.KoinComponent
import org.koin.core.inject

internal class LandingActivity :
    AresViewModelActivity<ActivityLandingBinding, LandingNavigator, LandingViewModel>(),
    LandingNavigator, KoinComponent {
        private val logger: LoggerAres by inject()
    /**
     * Elapsed-realtime stamp of the last accepted buy tap, 0 until one happens; buy and close both
     * drop calls within 1000 ms of it.
     */
    private var buyClickTime: Long = 0

    /** set template 1 */
    private lateinit var erzurumBinding: LandingTemplateErzurumBinding

    /** set template 2 */
    private lateinit var sakaryaBinding: LandingTemplateSakaryaBinding

    override fun getLayoutResId(): Int = R.layout.activity_landing
    override val vm by viewModel<LandingViewModel>()

    /**
     * The getter builds a new lambda on each read; whenever it runs, it inflates the template
     * named by template_name, attaches it to flContainer and runs that template's run extension on
     * it.
     */
    override val transformFuntion: (ActivityLandingBinding.() -> ActivityLandingBinding)
        get() = {
            when (this@LandingActivity.vm.aresLanding.landingConfig.landing.template_name) {
                "ERZURUM" -> {
                    // The template is inflated unattached, so the addView call below is what puts
                    // it on screen.
                    erzurumBinding = getErzurum(flContainer)
                    flContainer.addView(erzurumBinding.root)
                    with(erzurumBinding) { runErzurum() }
                }

                "SAKARYA" -> {
                    sakaryaBinding = getSakarya(flContainer)
                    flContainer.addView(sakaryaBinding.root)
                    with(sakaryaBinding) { runSakarya() }
                }
                else -> {
                    // Any unrecognised template name falls back to the ERZURUM layout.
                    erzurumBinding = getErzurum(flContainer)
                    flContainer.addView(erzurumBinding.root)
                    with(erzurumBinding) { runErzurum() }
                }
            }
            this
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Published before super.onCreate; the value is false only when deeplink is exactly
        // "DEFAULT", and true for any other value.
        AresBus.publish(
            AresModelWrapper(
                "ADVERTISED_USER",
                !(vm.aresLanding.landingConfig.landing.deeplink == "DEFAULT")
            )
        )
        super.onCreate(savedInstanceState)
        // buy refuses to start a purchase unless this is true, so it must be set before any tap
        // can arrive.
        vm.aresLanding.isLandingOpen = true
        hideSystemUI()

        // With non-sticky immersive mode, a swipe brings the bars back and clears FULLSCREEN; this
        // listener hides them again.
        window.decorView.setOnSystemUiVisibilityChangeListener { visibility ->
            if (visibility and View.SYSTEM_UI_FLAG_FULLSCREEN == 0) {
                hideSystemUI()
            }
        }
        with(binding) { this.vm = this@LandingActivity.vm }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) hideSystemUI()
    }

    private fun hideSystemUI() {
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_IMMERSIVE
                    // Set the content to appear under the system bars so that the
                    // content doesn't resize when the system bars hide and show.
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    // Hide the nav bar and status bar
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)
    }

    /**
     * The lifecycle owner lets the binding observe lifecycle-aware data, and vm is shared with the
     * activity layout.
     */
    private fun getErzurum(parent: ViewGroup) = DataBindingUtil.inflate<LandingTemplateErzurumBinding>(
        layoutInflater, R.layout.landing_template_erzurum, parent, false
    ).apply { this.lifecycleOwner = this@LandingActivity;this.vm = this@LandingActivity.vm }

    private fun getSakarya(parent: ViewGroup) = DataBindingUtil.inflate<LandingTemplateSakaryaBinding>(
        layoutInflater, R.layout.landing_template_sakarya, parent, false
    ).apply { this.lifecycleOwner = this@LandingActivity;this.vm = this@LandingActivity.vm }

    override fun close() {
        // Example: buy accepted at 5000 ms and close called at 5600 ms gives 600 < 1000, so the
        // close is dropped.
        if (SystemClock.elapsedRealtime() - buyClickTime < 1000L) return
        vm.aresLanding.isLandingOpen = false
        finishActivity(LANDINGSTATUS.CLOSED)
    }

    /**
     * Only BackendSubscriptionResult events are handled; the model is either a JSON string or an
     * already-built object. A JSON string that fails to parse is ignored, and the screen finishes
     * as BOUGHT only when success and is_premium are both true.
     */
    override fun listener(event: Any) {
        super.listener(event)
        if (event is AresModelWrapper) {
            when (event.name) {
                "BackendSubscriptionResult" -> {
                    (event.model as? String)?.let { model ->
                        kotlin.runCatching {
                            Utils.gson.fromJson(
                                model,
                                BackendSubscriptionResult::class.java
                            )
                        }.fold(
                            onSuccess = { backResponse ->
                                if (backResponse?.success == true) {
                                    if (backResponse.is_premium == true)
                                        finishActivity(LANDINGSTATUS.BOUGHT)
                                }
                            }, onFailure = {
                                // an unparseable result is ignored
                            })
                    } ?: (event.model as BackendSubscriptionResult).run {
                        if (this.success == true && this.is_premium == true)
                            finishActivity(LANDINGSTATUS.BOUGHT)
                    }
                }
            }
        }
    }

    /**
     * The single exit path: it sets the result code and extras, publishes a close event, logs
     * analytics and clears isLandingOpen before finish.
     */
    private fun finishActivity(resultStat: LANDINGSTATUS) {
        val intent = Intent()
        var resultCode = resultStat
        // After a cancelled purchase, any non-BOUGHT result becomes CANCELED and carries gift days
        // and the deeplink. Example: close() asks for CLOSED, so the caller receives CANCELED with
        // both extras.
        if (vm.aresLanding.isPurchaseCancelled && (resultCode != LANDINGSTATUS.BOUGHT)) {
            intent.putExtra(
                "PREMIUM_GIFT_DAY",
                vm.aresLanding.landingConfig.landing.premium_gift_days
            )
            intent.putExtra(
                "DEEPLINK_PARAMETER",
                vm.aresLanding.landingConfig.landing.deeplink
            )
            resultCode = LANDINGSTATUS.CANCELED
            logger.sendAresEventToFirebaseAnalytics(this@LandingActivity, AresFirebaseEvents.giftOpen)
        }
        vm.publishCloseEvent(resultCode)
        setResult(resultCode.resultCode, intent)
        logger.sendAresEventToFirebaseAnalytics(
            this@LandingActivity,
            if (vm.aresLanding.action == "STARTUP") AresFirebaseEvents.landingClose
            else AresFirebaseEvents.purchaseClose
        )
        vm.aresLanding.isLandingOpen = false
        finish()
    }

    override fun buy(itemCode: String) {
        if (!vm.aresLanding.isLandingOpen) return
        if (SystemClock.elapsedRealtime() - buyClickTime < 1000L) return
        // Stamped before the purchase flow starts, so a second tap within 1000 ms is ignored.
        // Example: taps at 2000 ms and 2500 ms launch only one flow.
        buyClickTime = SystemClock.elapsedRealtime();
        AresBus.publish(AresModelWrapper("ARES_CLICKED_BUY_BUTTON", true))
        PurchaseKit.startPurchaseFlow(this, itemCode)

        logger.sendAresEventToFirebaseAnalytics(
            this@LandingActivity,
            if (vm.aresLanding.action == "STARTUP") AresFirebaseEvents.landingPremium
            else AresFirebaseEvents.purchasePremium
        )
    }

    override fun restore() {
        PurchaseKit.restore()
    }

    override fun openPrivacyPolicy() {
        // The URL comes from the config's static keys and is opened in whatever app handles
        // ACTION_VIEW.
        val url =
            vm.aresLanding.landingConfig.landing.getStaticKeysAsMap("CUSTOM_LANDING_PRIVACY_URL")
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun openTermsOfUse() {
        val url =
            vm.aresLanding.landingConfig.landing.getStaticKeysAsMap("CUSTOM_LANDING_TERMS_URL")
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun onBackPressed() {
        // back navigation is disabled on the landing screen
    }
}
