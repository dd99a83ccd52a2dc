/*
 * Shows a dialog that cannot be cancelled, offering an alternative provider beside the one already
 * selected, with texts supplied by a view model. newInstance stores both providers as parcelables
 * in the arguments, and callers chain doOnAlternativeClicked and continueWithSelected to set the
 * actions. On view creation the alternative provider's colour, texts and icon are shown, click
 * handlers are wired and the view model's texts are bound to the view lifecycle. Every action
 * button runs its callback, if set, and then dismisses the dialog.
 */
package com.evtetra.sdk.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import coil.Coil
import coil.request.LoadRequestBuilder
import com.evtetra.sdk.base.BaseDialogFragment
import com.evtetra.sdk.core.model.response.init.ProviderListItem
import com.evtetra.sdk.databinding.VkDialogAlternativeProviderBinding
import com.evtetra.sdk.utils.bindText
import com.evtetra.sdk.viewmodel.SmsAlternativeVm

class AlternativeProviderDialog :
    BaseDialogFragment<SmsAlternativeVm, VkDialogAlternativeProviderBinding>() {
    override fun getViewModelClass(): Class<SmsAlternativeVm> = SmsAlternativeVm::class.java

    /**
     * Read lazily from the arguments set by newInstance; if it is null, nothing is shown for the
     * alternative provider.
     */
    private val alternativeProvider: ProviderListItem? by lazy {
        arguments?.getParcelable(KEY_ALTERNATIVE_PROVIDER)
    }

    private val selectedProvider: ProviderListItem? by lazy {
        arguments?.getParcelable(KEY_SELECTED_PROVIDER)
    }

    /**
     * Set only through the chaining methods below; with a null callback the button still
     * dismisses.
     */
    private var alternativeButtonFunction: (() -> Unit)? = null
    private var continueWithSelectedProviderFunction: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = VkDialogAlternativeProviderBinding.inflate(inflater, container, false)
        // Back presses and outside taps don't close it; only the back icon and the action buttons
        // do.
        isCancelable = false
        binding.icBackButton.setOnClickListener { dismiss() }
        alternativeProvider?.let {
            showProvider(it)
        }
        binding.clButtonContainer.setOnClickListener {
            alternativeButtonFunction?.invoke()
            dismiss()
        }
        binding.tvContinueWithSms.setOnClickListener {
            continueWithSelectedProviderFunction?.invoke()
            dismiss()
        }
        // The remaining-time label acts as a second continue button.
        binding.tvSmsRemainingTime.setOnClickListener {
            continueWithSelectedProviderFunction?.invoke()
            dismiss()
        }
        subscribeTexts()
        return binding.root
    }

    private fun showProvider(providerItem: ProviderListItem) {
        updateButtonColor(providerItem)
        // The view model produces the texts that subscribeTexts binds.
        viewModel.showTexts(providerItem)
        val ivProviderIcon = binding.ivProviderIcon
        val iconUrl = providerItem.iconUrl
        Coil.imageLoader(ivProviderIcon.context).execute(
            LoadRequestBuilder(ivProviderIcon.context).data(iconUrl).target(ivProviderIcon).build()
        )
    }

    private fun updateButtonColor(providerItem: ProviderListItem) {
        // bgColour is expected without the leading '#', so "FF5500" becomes "#FF5500";
        // Color.parseColor throws IllegalArgumentException for a value it can't parse.
        val color = Color.parseColor("#${providerItem.bgColour}")
        binding.clButtonContainer.background.setTint(color)
    }

    private fun subscribeTexts() {
        with(viewModel) {
            titleText.bindText(viewLifecycleOwner, binding.tvTitle)
            descriptionText.bindText(viewLifecycleOwner, binding.tvDescription)
            continueButtonText.bindText(viewLifecycleOwner, binding.tvContinueWithProvider)
            // The same label shows the SMS text or the call text depending on how the selected
            // provider validates; any other or missing method leaves it unbound.
            when (selectedProvider?.validationMethod) {
                "otp" -> {
                    continueWithSmsText.bindText(viewLifecycleOwner, binding.tvContinueWithSms)
                }

                "call" -> {
                    continueWithCallText.bindText(viewLifecycleOwner, binding.tvContinueWithSms)
                }

                else -> {}
            }
            smsTime.bindText(viewLifecycleOwner, binding.tvSmsRemainingTime)
            providerTime.bindText(viewLifecycleOwner, binding.tvProviderRemainingTime)
        }
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    fun doOnAlternativeClicked(function: () -> Unit): AlternativeProviderDialog {
        alternativeButtonFunction = function
        return this
    }

    fun continueWithSelected(function: () -> Unit): AlternativeProviderDialog {
        continueWithSelectedProviderFunction = function
        return this
    }

    companion object {
        private const val KEY_ALTERNATIVE_PROVIDER = "KEY_ALTERNATIVE_PROVIDER"
        private const val KEY_SELECTED_PROVIDER = "KEY_SELECTED_PROVIDER"
        fun newInstance(
            alternativeProvider: ProviderListItem,
            selectedProvider: ProviderListItem
        ): AlternativeProviderDialog {
            return AlternativeProviderDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_ALTERNATIVE_PROVIDER, alternativeProvider)
                    putParcelable(KEY_SELECTED_PROVIDER, selectedProvider)
                }
            }
        }
    }
}
