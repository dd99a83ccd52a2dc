/*
 * Shows a verification-failure screen with a restart button that pops the host activity's whole
 * fragment back stack. newInstance packs an optional FailType and OtpExpireEvent into the
 * arguments. onCreateView binds texts from VkFailVm. Only when an event was supplied does it
 * report that event, together with the fail type, through the view model.
 */
package com.evtetra.sdk.ui.otp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evtetra.sdk.base.BaseFragment
import com.evtetra.sdk.core.def.FailType
import com.evtetra.sdk.core.model.event.OtpExpireEvent
import com.evtetra.sdk.databinding.VkFragmentVerificationFailBinding
import com.evtetra.sdk.utils.bindText
import com.evtetra.sdk.utils.popAllBackStack
import com.evtetra.sdk.viewmodel.VkFailVm

internal class VerificationFailFragment : BaseFragment<VkFailVm, VkFragmentVerificationFailBinding>() {

    override val viewModelClass: Class<VkFailVm> = VkFailVm::class.java

    /**
     * Read lazily and only inside the event branch of onCreateView, so a type is needed only when
     * an event is given. If the argument is absent, the cast to the non-null FailType throws.
     */
    private val failType: FailType by lazy {
        arguments?.get(KEY_FAIL_TYPE) as FailType
    }

    private val event by lazy {
        arguments?.getParcelable<OtpExpireEvent>(KEY_OTP_EXPIRE_EVENT)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = VkFragmentVerificationFailBinding.inflate(inflater, container, false)
        showTexts()
        event?.let {
            viewModel.sendEvent(failType, it)
        }
        // If activity is null, the click does nothing.
        binding.btnRestart.setOnClickListener {
            activity?.supportFragmentManager?.popAllBackStack()
        }
        return binding.root
    }

    private fun showTexts() {
        viewModel.showTexts()
        with(viewModel.failText) {
            bindText(viewLifecycleOwner, binding.tvTitle)
        }
        with(viewModel.restartText) {
            bindText(viewLifecycleOwner, binding.btnRestart)
        }
    }

    companion object {
        private const val KEY_FAIL_TYPE = "KEY_FAIL_TYPE"
        private const val KEY_OTP_EXPIRE_EVENT = "KEY_OTP_EXPIRE_EVENT"

        fun newInstance(
            type: FailType? = null,
            otpExpireEvent: OtpExpireEvent? = null
        ) =
            VerificationFailFragment().apply {
                arguments = Bundle().apply {
                    // putSerializable accepts null, so the default arguments still store both
                    // keys, with null values.
                    putSerializable(KEY_FAIL_TYPE, type)
                    putParcelable(KEY_OTP_EXPIRE_EVENT, otpExpireEvent)
                }
            }
    }
}
