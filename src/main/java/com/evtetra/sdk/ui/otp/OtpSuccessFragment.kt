/*
 * Shows a success screen after OTP validation, then hands the validation result on after a
 * two-second delay. The result comes in through the arguments Bundle that newInstance fills. It is
 * read lazily on first use and passed to onValidationComplete once the delay ends. Texts come from
 * VkSuccessVm and are bound to the title and redirect views through viewLifecycleOwner.
 */
package com.evtetra.sdk.ui.otp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.evtetra.sdk.base.BaseFragment
import com.evtetra.sdk.core.model.response.check.CheckValidationResult
import com.evtetra.sdk.databinding.VkFragmentOtpSuccessBinding
import com.evtetra.sdk.utils.bindText
import com.evtetra.sdk.utils.disableBackPress
import com.evtetra.sdk.utils.runDelayed
import com.evtetra.sdk.viewmodel.VkSuccessVm

internal class OtpSuccessFragment : BaseFragment<VkSuccessVm, VkFragmentOtpSuccessBinding>() {

    override val viewModelClass: Class<VkSuccessVm> = VkSuccessVm::class.java

    /**
     * Null when the fragment was built without newInstance or the key is missing; the delayed
     * block then calls nothing.
     */
    private val validationResult by lazy {
        arguments?.getParcelable<CheckValidationResult>(
            KEY_VALIDATION_RESULT
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Must be assigned before disableBackPress and subscribeTexts, because both reach into
        // binding.
        binding = VkFragmentOtpSuccessBinding.inflate(inflater, container, false)
        viewModel.showTexts()
        binding.root.disableBackPress()
        // Hand the result back after the success screen has been shown for a moment
        runDelayed(lifecycleScope, delayMillis = 2000) {
            validationResult?.let {
                onValidationComplete(it)
            }
        }
        subscribeTexts()
        return binding.root
    }

    private fun subscribeTexts() {
        with(viewModel.successText) {
            bindText(viewLifecycleOwner, binding.tvTitle)
        }
        with(viewModel.redirectText) {
            bindText(viewLifecycleOwner, binding.tvRedirectMessage)
        }
    }

    companion object {
        private const val KEY_VALIDATION_RESULT = "KEY_VALIDATION_RESULT"

        fun newInstance(
            checkValidationResult: CheckValidationResult,
        ) =
            OtpSuccessFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_VALIDATION_RESULT, checkValidationResult)
                }
            }
    }
}
