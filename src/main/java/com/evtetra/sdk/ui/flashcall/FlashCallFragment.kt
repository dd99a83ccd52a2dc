/*
 * Runs a flash-call phone verification screen. It reads a call result and a chosen country from
 * its arguments and shows the number. On first creation it starts a view-model countdown and a
 * Sinch flash-call verification. Sinch success asks the view model to verify the call, while Sinch
 * failure or an expired countdown swaps in the failed screen. LiveData observers then show the
 * success screen, restart the start flow after Cancel, or hand init errors to the host activity.
 */
package com.evtetra.sdk.ui.flashcall

import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.sinch.verification.InitiationResult
import com.sinch.verification.SinchVerification
import com.sinch.verification.VerificationListener
import com.evtetra.sdk.base.BaseFragment
import com.evtetra.sdk.base.BaseVerificationActivity
import com.evtetra.sdk.core.model.response.call.SendCallResult
import com.evtetra.sdk.databinding.VkFragFlashCallBinding
import com.evtetra.sdk.ui.otp.OtpSuccessFragment
import com.evtetra.sdk.ui.uimodel.CountryUiModel
import com.evtetra.sdk.utils.chooseStartScreen
import com.evtetra.sdk.utils.formatSeconds
import com.evtetra.sdk.utils.observeNotNull
import com.evtetra.sdk.utils.percentageOf
import com.evtetra.sdk.utils.popAllBackStack
import com.evtetra.sdk.utils.remove
import com.evtetra.sdk.utils.replace
import com.evtetra.sdk.utils.bindText
import com.evtetra.sdk.viewmodel.FlashCallVm
import kotlinx.coroutines.launch

internal class FlashCallFragment : BaseFragment<FlashCallVm, VkFragFlashCallBinding>() {

    override val viewModelClass = FlashCallVm::class.java

    companion object {

        private const val EXTRA_CALL_RESULT = "EXTRA_CALL_RESULT"
        private const val EXTRA_SELECTED_COUNTRY = "EXTRA_SELECTED_COUNTRY"

        /**
         * Both values may be null. They are stored as parcelables and read back lazily by
         * callResult and selectedCountry.
         */
        fun newInstance(callResult: SendCallResult?, selectedCountry: CountryUiModel?): FlashCallFragment {
            val flashCallFragment = FlashCallFragment()
            val args = Bundle()
            args.putParcelable(EXTRA_CALL_RESULT, callResult)
            args.putParcelable(EXTRA_SELECTED_COUNTRY, selectedCountry)
            flashCallFragment.arguments = args
            return flashCallFragment
        }

        /**
         * The native library must be loaded before evteTraFlashCallAnh is first called. Loading
         * it when the companion initialises ensures that.
         */
        init {
            System.loadLibrary("vk-native")
        }
    }

    private val callResult: SendCallResult? by lazy {
        arguments?.getParcelable(EXTRA_CALL_RESULT)
    }

    private val selectedCountry: CountryUiModel? by lazy {
        arguments?.getParcelable(EXTRA_SELECTED_COUNTRY)
    }

    /**
     * Keeps a second call and countdown from starting if onCreateView runs again on this same
     * instance.
     */
    private var callStarted = false

    // The Sinch application key comes base64-encoded from the native library.
    private val flashCallConfig by lazy {
        // Built lazily, so requireActivity() and the native key call happen only when runFlashCall
        // first uses the config.
        SinchVerification.config()
            .applicationKey(String(Base64.decode(evteTraFlashCallAnh(), Base64.DEFAULT)))
            .context(requireActivity().applicationContext).build()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = VkFragFlashCallBinding.inflate(inflater, container, false)

        viewModel.showTexts()

        // Without a call result, no number is shown and no countdown or call starts.
        callResult?.let {
            showPhoneNumber(it.phoneNumber)
            // savedInstanceState is non-null after a configuration change or state restore, so the
            // call is not started again then.
            if (savedInstanceState == null && !callStarted) {
                callStarted = true
                viewModel.startCountdown(it.timeout)
                runFlashCall(it.phoneNumber)
            }
        }

        binding.tvCountryName.text = selectedCountry?.title

        binding.btnCancel.setOnClickListener {
            // Cancel re-runs initialisation, and its outcome arrives through initResult or
            // initError.
            viewModel.initEvteTra()
        }

        subscribeTexts()
        subscribeRemainingTime()
        subscribeValidationResult()
        subscribeInitResult()
        subscribeError()
        subscribeInitError()

        return binding.root
    }

    private fun subscribeRemainingTime() {
        viewModel.remainingTime.observeNotNull(viewLifecycleOwner) {
            // At zero the failed screen is shown, but this value still updates the text and
            // progress below.
            if (it <= 0) {
                showErrorScreen()
            }

            binding.tvRemainingTime.text = it.formatSeconds()
            // The bar shows the elapsed share, 100 minus the remaining share of the timeout. The
            // timeout falls back to 60 when there is no call result.
            binding.progressBar.progress = 100 - it.percentageOf(callResult?.timeout ?: 60)
        }
    }

    /**
     * bindText is given viewLifecycleOwner, so each binding follows the view's lifecycle.
     */
    private fun subscribeTexts() = lifecycleScope.launch {
        viewModel.title.bindText(viewLifecycleOwner, binding.tvTitle)
        viewModel.waitForCall.bindText(viewLifecycleOwner, binding.tvPleaseWait)
        viewModel.cancel.bindText(viewLifecycleOwner, binding.btnCancel)
    }

    private fun subscribeValidationResult() {
        viewModel.validationCheckResult.observeNotNull(viewLifecycleOwner) {
            replaceFragment(OtpSuccessFragment.newInstance(it))
        }
    }

    private fun subscribeError() {
        viewModel.validationError.observeNotNull(viewLifecycleOwner) {
            showErrorScreen()
        }
    }

    /**
     * Called from the countdown, the validation error and both listener failure callbacks, so it
     * can run more than once. Exceptions from removing this fragment by its simple-name tag or
     * from popping are swallowed.
     */
    private fun showErrorScreen() {
        try {
            fragmentManager?.remove(FlashCallFragment::class.java.simpleName)
            fragmentManager?.popBackStack()
        } catch (e: Exception) {
        }

        // Runs even if the removal above failed.
        fragmentManager?.replace(FlashCallFailedFragment.newInstance())
    }

    private fun showPhoneNumber(phoneNumber: String?) {
        binding.tvPhoneNumber.text = phoneNumber
    }

    private fun runFlashCall(phoneNumber: String?) {
        SinchVerification.createFlashCallVerification(
            flashCallConfig,
            phoneNumber,
            verificationListener,
            true
        ).initiate()
    }

    private fun subscribeInitResult() {
        viewModel.initResult.observeNotNull(viewLifecycleOwner) {
            // Clears the whole back stack before showing the chosen start screen. Nothing happens
            // if there is no context.
            fragmentManager?.popAllBackStack()
            context?.packageManager?.let { packageManager ->
                replaceFragment(
                    chooseStartScreen(
                        it,
                        packageManager
                    ),
                    false
                )
            }
        }
    }

    private fun subscribeInitError() {
        viewModel.initError.observeNotNull(viewLifecycleOwner) {
            (activity as BaseVerificationActivity).returnToAppViaException(it)
        }
    }

    /**
     * Only initiation failure, verification failure and success act. onInitiated and the fallback
     * do nothing.
     */
    private val verificationListener = object : VerificationListener {
        override fun onInitiated(initiationResult: InitiationResult) {}

        override fun onInitiationFailed(exception: Exception) {
            showErrorScreen()
        }

        override fun onVerified() {
            // Sinch success only triggers the view model's check with the number and country code.
            // The screen changes when validationCheckResult or validationError emits.
            viewModel.verifyCall(callResult?.phoneNumber, selectedCountry?.countryCode)
        }

        override fun onVerificationFailed(exception: Exception) {
            showErrorScreen()
        }

        override fun onVerificationFallback() {}
    }

    /**
     * Implemented in the vk-native library that the companion init loads.
     */
    private external fun evteTraFlashCallAnh(): String
}
