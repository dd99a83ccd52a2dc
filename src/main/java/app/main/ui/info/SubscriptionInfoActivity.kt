/*
 * Shows how much of the user's usage limit is left as a colored gauge, with a back toolbar titled
 * from cached localization and a button that opens the landing flow. In onCreate the activity
 * binds the view model and mirrors its loading flag as a progress dialog. Each limit update
 * becomes a left-to-limit fraction, which picks color stops and is passed to the package-level
 * drawing function. In onResume, if the device locale no longer matches the cached language, the
 * task restarts from the splash screen. A completed purchase marks the user pro and closes the
 * screen, and closing the landing shows an interstitial ad.
 */
package app.main.ui.info

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import app.main.R
import app.main.base.BaseActivity
import app.main.databinding.FragmentSubscriptionInfoBinding
import app.main.ui.splash.SplashActivity
import app.main.utils.DeviceUtils
import app.main.utils.extension.visible
import hera.Hera
import hera.models.AdConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SubscriptionInfoActivity : BaseActivity<FragmentSubscriptionInfoBinding>() {

    private val viewModel: SubscriptionInfoViewModel by viewModel()
    private val deviceUtils by inject<DeviceUtils>()

    /**
     * Assigned from the binding root in onCreate, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var view: View

    override fun isPro(): LiveData<Boolean> {
        return viewModel.isPro
    }

    override fun getLayoutResId(): Int = R.layout.fragment_subscription_info

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        view = binding.root
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        toolbar?.setNavigationIcon(R.drawable.back_arrow)
        toolbar?.setNavigationOnClickListener { finish() }

        // Falls back to an empty title while localization is still null.
        cache.localization.observe(this) { localization ->
            supportActionBar?.title = localization?.viewSubscriptionInfoTitle ?: ""
        }

        viewModel.loadingVisibility.observe(this) { loadingStatus ->
            if (loadingStatus) showProgressDialog() else closeProgressDialog()
        }

        viewModel.limitInfo.observe(this) { limitInfo ->
            binding.tvLimitDivider.visible()
            val leftLimit = limitInfo?.leftLimit?.toFloat()
            val limit = limitInfo?.limit?.toFloat()
            // Fraction of the limit still left: leftLimit 3 and limit 10 give 0.3. Missing data
            // gives 0f, which draws the whole arc in the empty color.
            val value = if (leftLimit != null && limit != null) leftLimit / limit else 0f
            binding.ivLimitMeter.setMeterBackground(value)
        }

        binding.materialButton.setOnClickListener {
            showLanding("SubscriptionInfo")
        }
    }

    override fun onResume() {
        super.onResume()
        // Restart from the splash screen when the device language differs from the cached one
        if (deviceUtils.local != cache.language) {
            cache.languageChanged = true;
            finish()
            val intent = Intent(this, SplashActivity::class.java)
            // CLEAR_TASK together with NEW_TASK removes every activity in the current task, so the
            // splash screen becomes the new root and the app rebuilds in the new language.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } else {
            // Reset when the languages match, so the flag stays true only for the resume that
            // triggered a restart.
            cache.languageChanged = false;
        }

    }

    /**
     * Maps the fraction to gradient stops. The three-argument calls inside resolve to the
     * package-level overload, not back to this function. For example, 0.6 falls in the third
     * branch, with an arc angle of 0.6·250/360 ≈ 0.417 and stops at 0, 0.208 and 0.417.
     */
    private fun ImageView.setMeterBackground(value: Float) {
        val firstColor = ContextCompat.getColor(context, R.color.meter_first)
        val secondColor = ContextCompat.getColor(context, R.color.meter_second)
        val thirdColor = ContextCompat.getColor(context, R.color.meter_third)
        when {
            // At or below 0.18 the filled part is solid first color, and above 0.7 it is solid
            // third color.
            value <= 0.18f -> {
                this.setMeterBackground(
                    intArrayOf(firstColor, firstColor),
                    floatArrayOf(0f, 1f),
                    value
                )
            }
            // The two-color gradient ends exactly where the filled arc ends, measured as a
            // fraction of the full turn.
            value <= 0.54f -> {
                this.setMeterBackground(
                    intArrayOf(firstColor, secondColor),
                    floatArrayOf(0f, value.percentageToArcAngle()),
                    value
                )
            }
            value <= 0.7f -> {
                val arcAngle = value.percentageToArcAngle()
                this.setMeterBackground(
                    intArrayOf(firstColor, secondColor, thirdColor),
                    floatArrayOf(0f, arcAngle / 2, arcAngle),
                    value
                )
            }
            else -> {
                this.setMeterBackground(
                    intArrayOf(thirdColor, thirdColor),
                    floatArrayOf(0f, 1f),
                    value
                )
            }
        }
    }

    override fun onPurchaseCompleted() {
        super.onPurchaseCompleted()
        // Publishes the pro state through the same LiveData that isPro() exposes, before the
        // screen closes.
        viewModel.isPro.postValue(true)
        finish()
    }

    /**
     * SweepGradient positions span a full 360° turn, so a fraction of the 250° gauge is rescaled.
     * For example, 0.54 becomes 0.375.
     */
    private fun Float.percentageToArcAngle() = this * 250f / 360f

    override fun onLandingClosed() {
        super.onLandingClosed()
        // Runs on the main dispatcher inside lifecycleScope, so it is cancelled if the activity is
        // destroyed first.
        lifecycleScope.launch(Dispatchers.Main) {
            Hera.showAd(
                this@SubscriptionInfoActivity,
                AdConfig.InterstitialAd("limitClosed")
            )
        }
    }
}
