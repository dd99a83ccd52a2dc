/*
 * Builds a screen whose only action reports a not-found-provider error and asks for the flow to
 * close. onCreateView inflates the binding, has NoProviderVm publish its texts, wires the close
 * button, then binds the title, message and button texts to their views.
 */
package com.evtetra.sdk.ui.verificationprovider

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evtetra.sdk.base.BaseFragment
import com.evtetra.sdk.base.EvteTraError
import com.evtetra.sdk.databinding.VkFragmentNoProviderBinding
import com.evtetra.sdk.utils.bindText
import com.evtetra.sdk.viewmodel.NoProviderVm

class NoProviderFragment : BaseFragment<NoProviderVm, VkFragmentNoProviderBinding>() {

    companion object {
        fun newInstance(): NoProviderFragment {
            return NoProviderFragment()
        }
    }

    override val viewModelClass: Class<NoProviderVm> = NoProviderVm::class.java

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // binding is assigned only here, after super, so the button listener and subscribeTexts
        // must come after this line.
        binding = VkFragmentNoProviderBinding.inflate(inflater, container, false)

        viewModel.showTexts()
        binding.btnClose.setOnClickListener {
            // closeEvteTra = true passes the error on and also requests that the flow be closed,
            // not just that this screen be dismissed.
            onValidationError(
                EvteTraError.NotFoundProviderException(),
                closeEvteTra = true
            )
        }

        subscribeTexts()

        return binding.root
    }

    private fun subscribeTexts() {
        viewModel.run {
            // Passes viewLifecycleOwner, the owner scoped to this fragment's view rather than to
            // the fragment itself, along with the target view.
            bindText(title, viewLifecycleOwner, binding.tvTitle)
            bindText(message, viewLifecycleOwner, binding.tvMessage)
            bindText(closeButtonText, viewLifecycleOwner, binding.btnClose)
        }
    }
}
