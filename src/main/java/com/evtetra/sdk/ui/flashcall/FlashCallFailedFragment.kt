/*
 * Shows the screen reached after a flash call fails, offering retry or cancel. Retry clears the
 * fragment back stack and opens number validation again. Cancel does not close anything directly:
 * it asks the view model to initialise again. Two observers then react to the outcome. A result
 * picks a fresh start screen through chooseStartScreen, and an error is handed to the host
 * activity to return to the calling app. Title and button texts come from view model live data
 * bound to the views.
 */
package com.evtetra.sdk.ui.flashcall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evtetra.sdk.base.BaseFragment
import com.evtetra.sdk.base.BaseVerificationActivity
import com.evtetra.sdk.base.EvteTraError
import com.evtetra.sdk.core.model.response.init.InitResult
import com.evtetra.sdk.databinding.VkFragFlashCallFailedBinding
import com.evtetra.sdk.ui.otp.NumberValidationFragment
import com.evtetra.sdk.utils.bindText
import com.evtetra.sdk.utils.chooseStartScreen
import com.evtetra.sdk.utils.observeNotNull
import com.evtetra.sdk.utils.popAllBackStack
import com.evtetra.sdk.utils.replace
import com.evtetra.sdk.viewmodel.FlashCallFailVm

internal class FlashCallFailedFragment : BaseFragment<FlashCallFailVm, VkFragFlashCallFailedBinding>() {

    override val viewModelClass = FlashCallFailVm::class.java

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = VkFragFlashCallFailedBinding.inflate(inflater, container, false)

        viewModel.showTexts()

        binding.btnRetry.setOnClickListener {
            fragmentManager?.let {
                // The stack is cleared first so the number validation screen is not placed on top
                // of the earlier screens.
                popAllBackStack(it)
            }
            fragmentManager?.replace(NumberValidationFragment.newInstance())
        }

        binding.btnCancel.setOnClickListener {
            // The outcome arrives asynchronously through initResult or initError, handled in
            // subscribeInitResult and subscribeError.
            viewModel.initEvteTra()
        }

        subscribeTexts()
        subscribeInitResult()
        subscribeError()

        return binding.root
    }

    private fun subscribeInitResult() {
        // On each non-null init result the back stack is cleared, and then the start screen chosen
        // for that result replaces this one.
        observeNotNull(viewModel.initResult, viewLifecycleOwner) { initResult: InitResult ->
            fragmentManager?.let { fragmentManager ->
                popAllBackStack(fragmentManager)
            }

            // When the fragment has no context, the screen change is skipped.
            context?.packageManager?.let {
                replaceFragment(chooseStartScreen(initResult, it), false)
            }
        }
    }

    private fun subscribeError() {
        // The host activity must be a BaseVerificationActivity, otherwise this cast throws.
        observeNotNull(viewModel.initError, viewLifecycleOwner) { initError: EvteTraError ->
            (activity as BaseVerificationActivity).returnToAppViaException(initError)
        }
    }

    private fun subscribeTexts() = with(viewModel) {
        title.bindText(viewLifecycleOwner, binding.tvTitle)

        retryButtonText.bindText(viewLifecycleOwner, binding.btnRetry)

        cancel.bindText(viewLifecycleOwner, binding.btnCancel)
    }

    companion object {
        fun newInstance() = FlashCallFailedFragment()
    }
}
