/*
 * Shows the subscription limit screen: the layout is bound to the view model and localization, and
 * the fragment sets the shared title and resolves its navigation controller. It then observes the
 * view model's limit info and redraws a gauge from the used fraction. It also forwards limit and
 * update events to mainViewModel, and pops back to the main fragment once the user is subscribed.
 * drawMeter picks gradient colors and stops for the fraction and passes them to LimitMeterDrawer.
 */
package app.main.ui.info

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.main.base.BaseFragment
import app.main.databinding.SubscriptionInfoBinding
import app.main.model.response.InitResponse
import app.main.ui.main.MainActivity
import com.crashlytics.android.Crashlytics
import com.triplens.android.R
import kotlinx.android.synthetic.main.fragment_subscription_info.*
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Страница "Инфо о подписки"
 */
class SubscriptionInfoFragment : BaseFragment() {

    private val viewModel: SubscriptionInfoViewModel by viewModel()

    /**
     * Set only when findNavController succeeds; the failure path leaves it uninitialized.
     */
    private lateinit var navController: NavController

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binder = SubscriptionInfoBinding.inflate(inflater, container, false)
        binder.viewModel = viewModel
        binder.localization = appUtils.getLocalization()
        // Without a lifecycle owner, LiveData expressions in the layout would not update.
        binder.lifecycleOwner = this
        return binder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Falls back to an empty title when localization or the field is null.
        mainViewModel.titleLiveData.value = appUtils.getLocalization()?.viewSubscriptionInfoTitle.orEmpty()
        activity?.let {
            // A failed lookup is logged, then MainActivity is started and the host activity
            // finished.
            try {
                navController = findNavController()
            } catch (e: Exception) {
                Crashlytics.logException(e)
                startActivity(Intent(context, MainActivity::class.java))
                it.finish()
            }

            // Needed because the catch path leaves navController unset.
            if (::navController.isInitialized) {
                bindNavigation(view, navController)
            }
        }

        viewModel.limitInfo.observe(viewLifecycleOwner, object : Observer<InitResponse.LimitInfo?> {
            override fun onChanged(t: InitResponse.LimitInfo?) {
                // A null value leaves the current meter unchanged.
                if (t == null) return

                tvLimitDivider.visibility = View.VISIBLE
                // The fraction is leftLimit divided by limit, so 9 of 20 gives 0.45; if either is
                // null it is 0, and a zero limit gives Infinity or NaN, which fall to the purple
                // branch.
                val current = t.leftLimit?.toFloat()
                val target = t.limit?.toFloat()
                val persent = if (current != null && target != null) {
                    current / target
                } else {
                    0f
                }
                drawMeter(ivLimitMeter, persent)
            }
        })
        val limitReachedFlag = viewModel.limitReachedFlag
        limitReachedFlag.observe(viewLifecycleOwner, Observer {
            if (it == true) {
                mainViewModel.flagLiveData.value = true
                // Resetting to false keeps the flag from being forwarded again when LiveData
                // redelivers its last value to a new observer.
                limitReachedFlag.value = false
            }
        })
        viewModel.updateEvent.observe(viewLifecycleOwner, Observer { event ->
            event?.let {
                mainViewModel.updateFlagLiveData.value = it
            }
        })
        mainViewModel.subscribedLiveData.observe(viewLifecycleOwner, Observer {
            if (it == true) {
                // Pops to mainFragment non-inclusively, so mainFragment stays on the stack.
                navController.popBackStack(R.id.mainFragment, false)
            }
        })
    }

    /**
     * Four bands: up to 0.18 solid indigo, up to 0.54 indigo to blue, up to 0.7 indigo, blue and
     * purple, above that solid purple. For 0.6 the sweep is 0.6*250/360 ≈ 0.417, so the stops are
     * 0, 0.208 and 0.417.
     */
    private fun drawMeter(view: ImageView, value: Float) {
        val indigoColor = ContextCompat.getColor(view.context, R.color.meter_first)
        val blueColor = ContextCompat.getColor(view.context, R.color.meter_second)
        val purpleColor = ContextCompat.getColor(view.context, R.color.meter_third)

        val colors: IntArray
        val stops: FloatArray
        if (value <= 0.18f) {
            colors = intArrayOf(indigoColor, indigoColor)
            stops = floatArrayOf(0f, 1f)
        } else if (value <= 0.54f) {
            val sweep = scaleToSweep(value)
            colors = intArrayOf(indigoColor, blueColor)
            stops = floatArrayOf(0f, sweep)
        } else if (value <= 0.7f) {
            val sweep = scaleToSweep(value)
            colors = intArrayOf(indigoColor, blueColor, purpleColor)
            stops = floatArrayOf(0f, sweep / 2, sweep)
        } else {
            colors = intArrayOf(purpleColor, purpleColor)
            stops = floatArrayOf(0f, 1f)
        }
        // The unscaled value goes along with the gradient.
        LimitMeterDrawer.draw(view, colors, stops, value)
    }

    /*
    Переводит долю заполнения в долю окружности: дуга индикатора занимает 250 из 360 градусов.
     */
    private fun scaleToSweep(value: Float): Float {
        // For example 0.36 becomes 0.25 of the circle.
        return value * 250 / 360
    }
}
