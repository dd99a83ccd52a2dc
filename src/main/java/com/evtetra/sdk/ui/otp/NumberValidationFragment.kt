/*
 * Runs the phone-number step of OTP verification. On view creation it asks the view model for
 * texts, the country list and a validation start, then observes the view model's LiveData to fill
 * the UI and move on. Each selected country triggers chooseValidation, and the chosen method
 * decides whether the inbound SMS instructions replace the description. Sending validates the
 * typed number: a result carrying an inbound model opens an SMS, and any other result replaces
 * this screen with code entry. After an inbound SMS, each resume runs checkValidation until a
 * status arrives.
 */
package com.evtetra.sdk.ui.otp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import coil.api.load
import com.evtetra.sdk.base.BaseFragment
import com.evtetra.sdk.core.model.ErrorDialogModel
import com.evtetra.sdk.core.model.response.otp.InboundModel
import com.evtetra.sdk.databinding.VkFragNumberValidationBinding
import com.evtetra.sdk.ui.country.CountrySelectionFragment
import com.evtetra.sdk.ui.country.OnCountrySelectedListener
import com.evtetra.sdk.ui.flashcall.FlashCallFragment
import com.evtetra.sdk.ui.uimodel.CountryUiModel
import com.evtetra.sdk.utils.isFlashCallPermissionsGranted
import com.evtetra.sdk.utils.startIfExist
import com.evtetra.sdk.utils.toSmsIntent
import com.evtetra.sdk.utils.bindHint
import com.evtetra.sdk.utils.bindSpannable
import com.evtetra.sdk.utils.bindText
import com.evtetra.sdk.utils.observeNotNull
import com.evtetra.sdk.utils.replace
import com.evtetra.sdk.viewmodel.NumberValidationVm

class NumberValidationFragment : BaseFragment<NumberValidationVm, VkFragNumberValidationBinding>() {
    override val viewModelClass: Class<NumberValidationVm> = NumberValidationVm::class.java

    /**
     * Null when newInstance got no method. It is read once and passed to chooseValidation on every
     * country emission.
     */
    private val selectedValidationByUser: String? by lazy {
        arguments?.getString(KEY_SELECTED_VALIDATION_METHOD)
    }

    /**
     * The three inbound views and the description are mutually exclusive: showing the instructions
     * hides the description, and hiding them shows it.
     */
    private fun showInboundInstructions(isShown: Boolean) {
        val inboundVisibility = if (isShown) View.VISIBLE else View.GONE
        val descriptionVisibility = if (isShown) View.GONE else View.VISIBLE
        binding.tvInboundCharge.visibility = inboundVisibility
        binding.tvInboundRedirectMessage.visibility = inboundVisibility
        binding.tvInboundPressSend.visibility = inboundVisibility
        binding.tvDescription.visibility = descriptionVisibility
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every resume, so the view model holds the current grant. It is false when the
        // fragment has no context.
        viewModel.isFlashCallPermissionsGranted = context?.isFlashCallPermissionsGranted() == true
        // True only between sendSms and a non-inbound OTP result, so coming back from the SMS app
        // asks the view model whether validation has finished.
        if (viewModel.isInboundStarted) {
            viewModel.checkValidation()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The base class's return value is discarded. This fragment inflates its own binding and
        // returns that root.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = VkFragNumberValidationBinding.inflate(inflater, container, false)
        binding.btnChooseCountry.root.setOnClickListener {
            openCountrySelection()
        }
        binding.btnSend.setOnClickListener {
            applyForm()
        }
        viewModel.showTexts()
        viewModel.loadCountryList()
        viewModel.startValidation()
        subscribeTexts()
        subscribeSelectedCountry()
        subscribeOtpValidationResult()
        subscribeValidationCheck()
        subscribeValidationMethod()
        subscribeFlashCallValidationResult()
        subscribeError()
        return binding.root
    }

    private fun subscribeValidationMethod() {
        viewModel.selectedValidationMethod.observeNotNull(viewLifecycleOwner) {
            // Only the exact string "inbound" shows the instructions. Any other method shows the
            // description.
            showInboundInstructions(it == "inbound")
        }
    }

    private fun subscribeTexts() {
        viewModel.title.bindText(viewLifecycleOwner, binding.tvTitle)
        viewModel.descriptionText.bindSpannable(viewLifecycleOwner, binding.tvDescription)
        viewModel.countryCodeHeader.bindText(viewLifecycleOwner, binding.tvCountryCodeHeader)
        viewModel.sendButtonText.bindText(viewLifecycleOwner, binding.btnSend)
        viewModel.yourPhoneNumberText.bindHint(viewLifecycleOwner, binding.edtPhoneNumber)
        viewModel.redirectText.bindText(viewLifecycleOwner, binding.tvInboundRedirectMessage)
        viewModel.smsDescription.bindSpannable(viewLifecycleOwner, binding.tvInboundPressSend)
        viewModel.chargeDescription.bindText(viewLifecycleOwner, binding.tvInboundCharge)
    }

    private fun subscribeValidationCheck() {
        viewModel.validationCheckResult.observeNotNull(viewLifecycleOwner) {
            // validationStatus is nullable: true ends the flow, false retries, and null is
            // ignored.
            when (it.validationStatus) {
                true -> {
                    // Loading is cleared before the success screen replaces this one.
                    viewModel.loadingState.postValue(false)
                    replaceFragment(OtpSuccessFragment.newInstance(it))
                }

                false -> {
                    // Re-validates the number currently in the field. A new result then comes back
                    // through otpValidationResult.
                    viewModel.validate(binding.edtPhoneNumber.text.toString())
                }

                null -> Unit
            }
        }
    }

    private fun subscribeOtpValidationResult() {
        viewModel.otpValidationResult.observeNotNull(viewLifecycleOwner) {
            // An inbound model means the user must send an SMS rather than type a code.
            it.inboundModel?.let { inboundModel ->
                sendSms(inboundModel)
            } ?: run {
                replaceFragment(
                    OtpCodeFragment.newInstance(
                        it, viewModel.getSelectedCountryCode()
                    )
                )
                // Stops onResume from polling checkValidation once the code-entry screen is shown.
                viewModel.isInboundStarted = false
            }
        }
    }

    private fun subscribeFlashCallValidationResult() {
        viewModel.flashCallValidationResult.observeNotNull(viewLifecycleOwner) {
            // selectedCountry.value can still be null if no country has been emitted yet.
            val flashCallFragment = FlashCallFragment.newInstance(it, viewModel.selectedCountry.value)
            fragmentManager?.replace(flashCallFragment)
        }
    }

    private fun subscribeError() {
        viewModel.errorDialogModel.observeNotNull(viewLifecycleOwner) { errorDialogModel ->
            showMessageDialog(errorDialogModel)
        }
    }

    private fun subscribeSelectedCountry() {
        viewModel.selectedCountry.observeNotNull(viewLifecycleOwner) {
            // Each country change re-runs method selection, so switching country can toggle the
            // inbound instructions.
            viewModel.chooseValidation(it, selectedValidationByUser)
            binding.tvCountryCode.text = it.phoneCode
            binding.btnChooseCountry.tvCountryName.text = it.title
            binding.btnChooseCountry.ivFlag.load(it.flagImageUrl)
        }
    }

    private fun openCountrySelection() {
        // Does nothing until loadCountryList has filled countryList.
        viewModel.countryList.value?.let {
            val fragment = CountrySelectionFragment.newInstance(it)
            fragment.setOnCountrySelectedListener(onCountrySelectedListener)
            addFragment(fragment)
        }
    }

    private val onCountrySelectedListener = object : OnCountrySelectedListener {
        override fun onSelected(selectedCountry: CountryUiModel) {
            // Updating the selection feeds back through subscribeSelectedCountry, which refreshes
            // the labels and the method.
            viewModel.updateSelectedCountry(selectedCountry)
        }
    }

    private fun sendSms(inboundModel: InboundModel) {
        // The flag is set after the launch attempt, so the next resume checks validation.
        inboundModel.toSmsIntent().startIfExist(requireContext())
        viewModel.isInboundStarted = true
    }

    private fun applyForm() {
        // Only emptiness is checked here. For example, an empty field shows the invalid-phone
        // dialog, which is built from localization keys.
        if (binding.edtPhoneNumber.text.toString().isNotEmpty()) {
            viewModel.validate(binding.edtPhoneNumber.text.toString())
        } else {
            showMessageDialog(
                ErrorDialogModel(
                    titleKey = "android.alert.general.title",
                    messageKey = "android.alert.invalidPhone.message",
                )
            )
        }
    }

    companion object {
        private const val KEY_SELECTED_VALIDATION_METHOD = "KEY_SELECTED_VALIDATION_METHOD"
        fun newInstance(validationMethod: String? = null): NumberValidationFragment {
            // A null method is still stored under the key, and selectedValidationByUser then reads
            // it back as null.
            val bundle = bundleOf(KEY_SELECTED_VALIDATION_METHOD to validationMethod)
            return NumberValidationFragment().apply {
                arguments = bundle
            }
        }
    }
}
