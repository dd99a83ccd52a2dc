/*
 * Runs the screen where the user types the code sent by SMS. The SendOtpResult and country code
 * come from the fragment arguments. onCreateView inflates the binding first, then starts the view
 * model's countdown, wires the continue and retry buttons, and subscribes to view model LiveData
 * through viewLifecycleOwner. A countdown that reaches zero swaps in the expiry failure screen,
 * and a validation result swaps in the success screen. A failed check shows a dialog whose
 * positive button either leaves the screen or clears the input.
 */
package com.evtetra.sdk.ui.otp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evtetra.sdk.base.BaseFragment
import com.evtetra.sdk.base.EvteTraError
import com.evtetra.sdk.core.def.FailType
import com.evtetra.sdk.core.model.response.otp.SendOtpResult
import com.evtetra.sdk.databinding.VkFragmentOtpCodeBinding
import com.evtetra.sdk.ui.dialog.MessageDialog
import com.evtetra.sdk.utils.bindSpannable
import com.evtetra.sdk.utils.bindText
import com.evtetra.sdk.utils.observeNotNull
import com.evtetra.sdk.utils.replace
import com.evtetra.sdk.utils.setMaxLength
import com.evtetra.sdk.viewmodel.OtpCodeVm

internal class OtpCodeFragment : BaseFragment<OtpCodeVm, VkFragmentOtpCodeBinding>() {

    override val viewModelClass = OtpCodeVm::class.java

    /**
     * Null when the argument is absent, in which case the countdown, the input limit and the
     * continue listener are all skipped below.
     */
    private val otpResult: SendOtpResult? by lazy { arguments?.getParcelable<SendOtpResult>(EXTRA_SEND_OTP_RESULT) }
    /**
     * Falls back to an empty string when the argument is missing.
     */
    internal val countryCode: String by lazy { arguments?.getString(EXTRA_COUNTRY_CODE).orEmpty() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Must run before anything below, because every later step reads binding.
        binding = VkFragmentOtpCodeBinding.inflate(inflater, container, false)

        // With no otpResult, the continue button gets no click listener at all.
        otpResult?.let { otp ->
            viewModel.startCounter(otp.timeout)
            limitOtpInput(otp.otpCodeLength)

            binding.btnContinue.setOnClickListener {
                viewModel.verifyCode(
                    binding.edtOtpCode.text.toString(),
                    otp.phoneNumber,
                    countryCode
                )
            }
        }

        binding.btnRetry.setOnClickListener {
            // Retry resends to the same phone number and does nothing when that number is missing.
            otpResult?.phoneNumber?.let { viewModel.sendOtp(it, countryCode) }
        }

        showStaticTexts()
        subscribeValidationResult()
        subscribeRemainingTime()
        subscribeOtpError()
        subscribeError()

        return binding.root
    }

    private fun subscribeRemainingTime() {
        viewModel.remainingTime.observeNotNull(viewLifecycleOwner) {
            // Code expired: leave this screen and show the expiry failure instead
            if (it == 0) {
                fragmentManager?.popBackStack()
                fragmentManager?.replace(
                    VerificationFailFragment.newInstance(FailType.OTP_EXPIRE)
                )
            }
        }
    }

    private fun limitOtpInput(otpCodeLength: Int?) {
        // Uses the length from the response when present and 6 otherwise, so a null otpCodeLength
        // caps the input at 6 characters.
        otpCodeLength?.let { binding.edtOtpCode.setMaxLength(it) }
            ?: binding.edtOtpCode.setMaxLength(6)
    }

    private fun showStaticTexts() {
        // The texts are derived from the phone number, which may be null, before the lines below
        // bind them to views.
        viewModel.showTexts(otpResult?.phoneNumber)
        viewModel.confirmNumberText.bindText(viewLifecycleOwner, binding.tvTitle)
        viewModel.checkSmsText.bindSpannable(viewLifecycleOwner, binding.tvCheckSms)
        viewModel.smsNotReceivedText.bindText(viewLifecycleOwner, binding.tvSmsNotReceived)
        viewModel.retryButtonText.bindText(viewLifecycleOwner, binding.btnRetry)
        viewModel.continueButtonText.bindText(viewLifecycleOwner, binding.btnContinue)
        viewModel.remainingTimeWithSuffix.bindText(viewLifecycleOwner, binding.tvRemainingTime)
    }

    private fun subscribeValidationResult() {
        viewModel.validationResult.observeNotNull(viewLifecycleOwner) { validationResult ->
            replaceFragment(OtpSuccessFragment.newInstance(validationResult), false)
        }
    }

    private fun subscribeOtpError() {
        // Uses the error's own message when it has one, or the fixed fallback text; closing with
        // the positive button passes the same error to handleVerificationError.
        viewModel.otpCheckError.observeNotNull(viewLifecycleOwner) { error ->
            MessageDialog.newInstance(
                message = error.message ?: "Your code is incorrect, please try again.",
                titleKey = "android.alert.general.title"
            ).doOnPositiveClicked {
                handleVerificationError(error)
            }.show(requireFragmentManager(), tag)
        }
    }

    private fun subscribeError() {
        viewModel.errorDialogModel.observeNotNull(viewLifecycleOwner) { model ->
            showMessageDialog(model)
        }
    }

    /**
     * Limit and max-try-count errors leave the screen through the activity's back handling; any
     * other error only clears the typed code so the user can retry.
     */
    internal fun handleVerificationError(error: EvteTraError) {
        when (error) {
            is EvteTraError.LimitErrorException,
            is EvteTraError.ForbiddenMaxTryCountException -> {
                activity?.onBackPressed()
            }
            else -> binding.edtOtpCode.setText("")
        }
    }

    companion object {
        const val EXTRA_COUNTRY_CODE = "EXTRA_COUNTRY_CODE"
        private const val EXTRA_SEND_OTP_RESULT = "EXTRA_SEND_OTP_RESULT"

        /**
         * otpResult may be null, which leaves the argument null and so disables the code-specific
         * setup in onCreateView.
         */
        fun newInstance(otpResult: SendOtpResult?, countryCode: String) =
            OtpCodeFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_COUNTRY_CODE, countryCode)
                    putParcelable(EXTRA_SEND_OTP_RESULT, otpResult)
                }
            }
    }
}
