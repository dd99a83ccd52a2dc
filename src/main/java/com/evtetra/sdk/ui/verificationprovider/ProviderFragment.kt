/*
 * Lists verification providers from the InitResult passed at creation and starts the one the user
 * picks. Tapping a provider app asks ValidationRepository to start validation, opens the returned
 * deep link and stores the returned reference in the fragment arguments. The next onResume sends
 * that reference to checkValidation, which moves to the success or failure screen. "otp" and
 * "call" entries lead to number validation instead, sometimes through a dialog that first offers a
 * provider app. ProviderVm supplies the texts and the alternative provider row, and the subscribe
 * methods bind them to the layout.
 */
package com.evtetra.sdk.ui.verificationprovider

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.evtetra.sdk.R
import com.evtetra.sdk.base.BaseFragment
import com.evtetra.sdk.core.model.response.init.InitResult
import com.evtetra.sdk.core.model.response.init.ProviderListItem
import com.evtetra.sdk.core.network.Resource
import com.evtetra.sdk.core.repository.validation.ValidationRepository
import com.evtetra.sdk.core.util.Logger
import com.evtetra.sdk.core.di.RepositoryModule
import com.evtetra.sdk.databinding.VkFragmentProviderBinding
import com.evtetra.sdk.ui.adapter.ProviderAdapter
import com.evtetra.sdk.ui.adapter.ProviderClickListener
import com.evtetra.sdk.ui.dialog.AlternativeProviderDialog
import com.evtetra.sdk.ui.dialog.MessageDialog
import com.evtetra.sdk.ui.otp.NumberValidationFragment
import com.evtetra.sdk.ui.otp.OtpSuccessFragment
import com.evtetra.sdk.ui.otp.VerificationFailFragment
import com.evtetra.sdk.utils.addVerticalSpace
import com.evtetra.sdk.utils.bindText
import com.evtetra.sdk.utils.isAppInstalled
import com.evtetra.sdk.utils.observeNotNull
import com.evtetra.sdk.utils.setUnderline
import com.evtetra.sdk.utils.visibleIf
import com.evtetra.sdk.viewmodel.ProviderVm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProviderFragment : BaseFragment<ProviderVm, VkFragmentProviderBinding>() {

    // region Variables
    private val initResult by lazy { requireArguments().getParcelable<InitResult>(EXTRA_INIT_RESULT) }

    override val viewModelClass = ProviderVm::class.java

    /**
     * Only the method strings "otp" and "call" take the number-validation path. Any other method
     * string is passed to startValidation as the app to validate with.
     */
    private val providerAppClickListener = object : ProviderClickListener {
        override fun onClick(provider: ProviderListItem) {
            when (provider.validationMethod) {
                "otp", "call" -> startAlternativeValidation(provider)
                else -> startValidation(provider.validationMethod)
            }
        }
    }

    private val providerAdapter: ProviderAdapter by lazy { ProviderAdapter(providerAppClickListener) }

    // For Validation Repository
    internal val repositoryValidation: ValidationRepository by lazy { RepositoryModule.getValidationRepository() }

    /**
     * "otp" and "call" entries are always kept. Other entries are kept only when their appPackage
     * is installed, and a null context drops them. A null initResult or provider list gives an
     * empty list. Because the list is lazy, install state is read once, on first access.
     */
    private val filteredProviderList by lazy {
        initResult?.providerList?.filter {
            if (it.validationMethod == "otp" || it.validationMethod == "call") return@filter true
            return@filter context?.packageManager?.isAppInstalled(it.appPackage) ?: false
        } ?: return@lazy emptyList()
    }

    // endregion Variables

    // region Fragment Life Cycle
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        //View binding for the layout
        binding =
            VkFragmentProviderBinding.inflate(inflater, container, false)

        viewModel.showTexts()

        val spaceHeight = context?.resources?.getDimensionPixelSize(R.dimen.margin_evtetra_5)
        // The spacing decoration is skipped when there is no context, and the list still gets its
        // adapter.
        if (spaceHeight != null) binding.rvProvider.addVerticalSpace(spaceHeight)
        binding.rvProvider.adapter = providerAdapter

        binding.lytTerms.tvTermsLink.setOnClickListener {
            replaceFragment(WebFragment.newInstance("https://sdk-vendor.example/privacy"))
        }

        // The adapter gets the filtered list, so apps that are not installed never appear.
        providerAdapter.setAll(filteredProviderList)
        // The alternative validation list feeds alternativeProvider and
        // alternativeValidationVisibility, which the next two subscriptions observe.
        viewModel.showAlternativeValidation(initResult?.alternativeValidationList)


        subscribeTexts()
        subscribeAlternativeValidationVisibility()
        subscribeAlternativeValidation()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // A reference is present only after startValidation succeeded, for example when the user
        // comes back from the provider app. checkValidation clears it on both outcomes, so later
        // resumes do not repeat the check.
        arguments?.getString(KEY_REFERENCE_ID)?.let { checkValidation(it) }
    }
    // endregion Fragment Life Cycle

    // region Data Subscribing
    private fun subscribeTexts() {
        binding.lytTerms.tvTermsLink.setUnderline()
        viewModel.titleText.bindText(viewLifecycleOwner, binding.tvValidationTitle)
        viewModel.dontUseText.bindText(viewLifecycleOwner, binding.lytProviderOtp.tvTitle)
        viewModel.descriptionText.bindText(viewLifecycleOwner, binding.tvValidationDescSecond)
        viewModel.termsText.bindText(viewLifecycleOwner, binding.lytTerms.tvTerms)
        viewModel.termsLinkText.bindText(viewLifecycleOwner, binding.lytTerms.tvTermsLink)
    }

    private fun subscribeAlternativeValidationVisibility() {
        // The whole alternative row is shown or hidden by the view model flag rather than by this
        // fragment.
        binding.lytProviderOtp.root.visibleIf(viewModel.alternativeValidationVisibility, viewLifecycleOwner)
    }

    private fun subscribeAlternativeValidation() {
        viewModel.alternativeProvider
            .observeNotNull(viewLifecycleOwner) { provider ->
                binding.lytProviderOtp.tvValidationSms.setOnClickListener { startAlternativeValidation(provider) }
                // Methods other than "call" and "otp" keep the previous icon and button text.
                when (provider.validationMethod) {
                    "call" -> {
                        binding.lytProviderOtp.ivIcon.setImageResource(R.drawable.vk_ic_call)
                        viewModel.callButtonText.bindText(viewLifecycleOwner, binding.lytProviderOtp.tvValidationSms)
                    }

                    "otp" -> {
                        binding.lytProviderOtp.ivIcon.setImageResource(R.drawable.vk_ic_sms)
                        viewModel.smsButtonText.bindText(viewLifecycleOwner, binding.lytProviderOtp.tvValidationSms)
                    }
                }
            }
    }

    // endregion Data Subscribing

    // region Navigation
    internal fun startAlternativeValidation(selectedProvider: ProviderListItem) {
        // Only an explicit true shows the dialog. Null or false goes straight to number validation
        // with the selected method.
        if (selectedProvider.showDialog == true) {

            // The dialog offers the first listed provider whose method is neither "otp" nor "call",
            // so only a provider app can be picked as the default.
            val defaultProvider = filteredProviderList.filter { it.validationMethod != "otp" && it.validationMethod != "call" }.getOrNull(0)

            if (defaultProvider != null) {
                AlternativeProviderDialog.newInstance(defaultProvider, selectedProvider)
                    .doOnAlternativeClicked { startValidation(defaultProvider.validationMethod) }
                    .continueWithSelected { launchNumberValidation(selectedProvider.validationMethod) }
                    .show(childFragmentManager, "")
            } else {
                // With no provider app in the filtered list, this falls back to "otp" whatever was
                // selected. For example, a selected "call" entry with showDialog true and only
                // otp/call entries listed launches "otp".
                launchNumberValidation("otp")
            }

        } else {
            launchNumberValidation(selectedProvider.validationMethod)
        }
    }

    private fun launchNumberValidation(validationType: String) {
        // The method string is passed on unchanged, so NumberValidationFragment receives "otp",
        // "call" or whatever the provider carried.
        replaceFragment(NumberValidationFragment.newInstance(validationType))
    }

    private fun checkValidation(reference: String) {
        showFullScreenLoading()
        // The repository call runs on the IO dispatcher. Only onValidationError is explicitly
        // switched to the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            when (val response = repositoryValidation.checkValidation(reference)) {
                is Resource.Success -> {
                    // The reference is cleared before navigating, so a later onResume does not
                    // check it again.
                    requireArguments().putString(KEY_REFERENCE_ID, null)
                    hideFullScreenLoading()
                    replaceFragment(OtpSuccessFragment.newInstance(response.data.result))
                }
                is Resource.Error -> {
                    requireArguments().putString(KEY_REFERENCE_ID, null)
                    hideFullScreenLoading()
                    withContext(Dispatchers.Main) {
                        // The error is handed to the base class handler with false before the
                        // failure screen replaces this fragment.
                        onValidationError(response.error, false)
                    }
                    response.error.message?.let { Logger.error(it) }
                    replaceFragment(VerificationFailFragment.newInstance())
                }
            }
        }
    }

    internal fun startValidation(selectedValidationApp: String) {
        showFullScreenLoading()
        lifecycleScope.launch(Dispatchers.IO) {
            when (val response = repositoryValidation.startValidation(selectedValidationApp)) {
                is Resource.Success -> {
                    // The reference is stored even when no deep link comes back, so the next
                    // onResume still checks it.
                    response.data.result.deeplink?.let { openApp(it) }
                    requireArguments().putString(KEY_REFERENCE_ID, response.data.result.reference)
                    hideFullScreenLoading()
                }
                is Resource.Error -> {
                    // A missing error message falls back to a fixed text, and the dialog title is
                    // given as a key.
                    MessageDialog.newInstance(
                        message = response.error.message ?: "Something went wrong!",
                        titleKey = "android.alert.general.title"
                    ).show(requireFragmentManager(), tag)
                    hideFullScreenLoading()
                    response.error.message?.let { Logger.error(it) }
                }
            }
        }
    }
    // endregion Navigation

    // region Helper Methods
    private fun openApp(deepLink: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
        // Request code 254 identifies this launch. Coming back from the opened app triggers
        // onResume, which checks the stored reference.
        startActivityForResult(intent, EXTRA_FOR_3RDPART_INTENT)
    }
    // endregion Helper Methods

    companion object {
        /**
         * initResult may be null and is stored under EXTRA_INIT_RESULT, where the lazy initResult
         * property reads it back.
         */
        fun newInstance(initResult: InitResult?): ProviderFragment {
            val bundle = Bundle()
            bundle.putParcelable(EXTRA_INIT_RESULT, initResult)
            val fragment = ProviderFragment()
            fragment.arguments = bundle
            return fragment
        }

        const val EXTRA_INIT_RESULT = "initResult"
        /**
         * The reference is kept in the same arguments bundle as the InitResult. Fragment arguments
         * are restored when the fragment is recreated, so the reference persists across
         * recreation.
         */
        private const val KEY_REFERENCE_ID = "key_ref_id"
        private const val EXTRA_FOR_3RDPART_INTENT = 254
    }
}
