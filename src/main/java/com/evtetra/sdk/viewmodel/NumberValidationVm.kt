/*
 * Runs a phone-number validation screen. It posts localized texts, loads countries, picks a
 * validation method for each country, and sends OTP, flash-call, start and status-check requests
 * through repositories on the IO dispatcher. Results reach observers only through LiveData fields,
 * always with postValue, since every coroutine runs off the main thread. loadingState is raised
 * when a request starts and cleared when it returns. chooseValidation must post
 * selectedValidationMethod, and that value must be delivered, before validate reads it to choose
 * between a call and an OTP request.
 */
package com.evtetra.sdk.viewmodel

import android.text.SpannableString
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtetra.sdk.base.EvteTraError
import com.evtetra.sdk.core.mapper.CountryCodeMapper
import com.evtetra.sdk.core.model.ErrorDialogModel
import com.evtetra.sdk.core.model.response.call.SendCallResult
import com.evtetra.sdk.core.model.response.check.CheckValidationResult
import com.evtetra.sdk.core.model.response.otp.SendOtpResult
import com.evtetra.sdk.core.network.Resource
import com.evtetra.sdk.core.repository.country.CountryRepository
import com.evtetra.sdk.core.repository.localization.LocalizationRepository
import com.evtetra.sdk.core.repository.otp.OtpRepository
import com.evtetra.sdk.core.repository.validation.ValidationRepository
import com.evtetra.sdk.core.util.Logger
import com.evtetra.sdk.ui.uimodel.CountryUiModel
import com.evtetra.sdk.utils.SingleLiveEvent
import com.evtetra.sdk.utils.postText
import com.evtetra.sdk.utils.replaceSpannable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NumberValidationVm : VkBaseViewModel() {
    /**
     * Repositories are created from the SDK client on first use, not at construction. The cast
     * throws ClassCastException if the client is not a VkClientInternal.
     */
    private val localizationRepository: LocalizationRepository by lazy {
        (requireSdkClient() as VkClientInternal).createLocalizationRepository()
    }
    private val countryRepository: CountryRepository by lazy {
        (requireSdkClient() as VkClientInternal).createCountryRepository()
    }
    private val otpRepository: OtpRepository by lazy {
        (requireSdkClient() as VkClientInternal).createOtpRepository()
    }
    private val validationRepository: ValidationRepository by lazy {
        (requireSdkClient() as VkClientInternal).createValidationRepository()
    }

    /**
     * Localized texts filled by showTexts and the show*Texts helpers. title and
     * yourPhoneNumberText receive the same key.
     */
    val title = MutableLiveData<String>()
    val countryCodeHeader = MutableLiveData<String>()
    val sendButtonText = MutableLiveData<String>()
    val descriptionText = MutableLiveData<SpannableString>()
    val yourPhoneNumberText = MutableLiveData<String>()
    val redirectText = MutableLiveData<String>()
    val chargeDescription = MutableLiveData<String>()
    val smsDescription = MutableLiveData<SpannableString>()

    val countryList = MutableLiveData<List<CountryUiModel>>()
    val selectedCountry = MutableLiveData<CountryUiModel>()
    /**
     * One-shot events, each posted once when a request finishes.
     */
    val errorDialogModel = SingleLiveEvent<ErrorDialogModel>()
    val otpValidationResult = SingleLiveEvent<SendOtpResult?>()
    val validationCheckResult = SingleLiveEvent<CheckValidationResult?>()
    val flashCallValidationResult = SingleLiveEvent<SendCallResult?>()
    /**
     * Holds "otp", "call" or "inbound" as posted by chooseValidation.
     */
    val selectedValidationMethod = MutableLiveData<String>()

    /**
     * chooseValidation reads this, so set it before that call to allow the flash-call branch.
     */
    var isFlashCallPermissionsGranted = false
    var isInboundStarted = false

    /**
     * Posts each text in sequence within one IO coroutine, so the texts arrive at observers one
     * after another.
     */
    fun showTexts() =
        viewModelScope.launch(Dispatchers.IO) {
            localizationRepository.postText(
                key = "android.validation.otpCode.yourPhoneNumber",
                liveData = title
            )
            localizationRepository.postText(
                key = "android.validation.otpCode.countryCode",
                liveData = countryCodeHeader
            )
            localizationRepository.postText(
                key = "android.validation.otpCode.yourPhoneNumber",
                liveData = yourPhoneNumberText
            )
            localizationRepository.postText(
                key = "android.validation.inbound.redirectDescription",
                liveData = redirectText
            )
            localizationRepository.postText(
                key = "android.validation.inbound.chargeDescription",
                liveData = chargeDescription
            )
            // The "%@" placeholder is replaced by the send-text string in bold. smsDescription is
            // posted only if the result is a SpannableString; otherwise it keeps its previous
            // value.
            val smsDescriptionText = localizationRepository.getString("android.validation.inbound.smsDescription")
                .replaceSpannable(
                    "%@",
                    localizationRepository.getString("android.validation.inbound.smsDescriptionSendText"),
                    makeBold = true
                )
            (smsDescriptionText as? SpannableString)?.let { smsDescription.postValue(it) }
        }

    fun loadCountryList() =
        viewModelScope.launch(Dispatchers.IO) {
            loadingState.postValue(true)
            when (val result = countryRepository.getCountryList()) {
                is Resource.Success -> {
                    loadingState.postValue(false)
                    // Converts each country with CountryCodeMapper's toUiModel extension, keeping
                    // server order.
                    val list = result.data.result.list
                        .map { with(CountryCodeMapper) { it.toUiModel() } }
                    // The first country becomes the default selection. first() throws
                    // NoSuchElementException when the list is empty.
                    updateSelectedCountry(list.first())
                    countryList.postValue(list)
                }

                is Resource.Error -> {
                    // On error only the spinner is cleared. No dialog is shown and countryList
                    // keeps its old value.
                    loadingState.postValue(false)
                }
            }
        }

    fun validate(phoneNumber: String) = viewModelScope.launch(Dispatchers.IO) {
        loadingState.postValue(true)
        // The phone code is prefixed as plain text: phoneCode "49" and phoneNumber "1512345" give
        // "491512345". With no selected country the bare number is sent.
        val numberWithCode =
            selectedCountry.value?.phoneCode?.let { it + phoneNumber } ?: phoneNumber
        // Any value other than "call", including null and "inbound", leads to an OTP request.
        if (selectedValidationMethod.value == "call") {
            startFlashCallValidation(numberWithCode)
        } else {
            startOtpValidation(numberWithCode)
        }
    }

    private suspend fun startOtpValidation(numberWithCode: String) {
        // The country code is sent separately and is an empty string when no country is selected.
        when (val result = otpRepository.sendOtp(getSelectedCountryCode(), numberWithCode)) {
            is Resource.Success -> {
                loadingState.postValue(false)
                otpValidationResult.postValue(result.data.result)
            }

            is Resource.Error -> {
                loadingState.postValue(false)
                // The failure is shown as an error dialog.
                showValidationError(result.error)
            }
        }
    }

    private suspend fun startFlashCallValidation(numberWithCode: String) {
        when (val result = otpRepository.sendCall(getSelectedCountryCode(), numberWithCode)) {
            is Resource.Success -> {
                loadingState.postValue(false)
                flashCallValidationResult.postValue(result.data.result)
            }

            is Resource.Error -> {
                loadingState.postValue(false)
                showValidationError(result.error)
            }
        }
    }

    fun checkValidation() =
        viewModelScope.launch(Dispatchers.IO) {
            loadingState.postValue(true)
            // Without a saved reference id loadingState is cleared and a failed check is posted.
            val refId = validationRepository.getSavedRefId() ?: run {
                loadingState.postValue(false)
                validationCheckResult.postValue(CheckValidationResult(null, false))
                return@launch
            }

            // Poll the validation status three times before reporting a failed check.
            for (i in (1..3)) {
                if (sendCheckRequest(refId)) {
                    loadingState.postValue(false)
                    return@launch
                }
                delay(3500L)
            }

            loadingState.postValue(false)
            // This failure is posted only when none of the checks succeeded.
            validationCheckResult.postValue(CheckValidationResult(null, false))
        }

    fun startValidation() =
        viewModelScope.launch(Dispatchers.IO) {
            loadingState.postValue(true)
            // The request type is always "otp". The result is only logged on error, and nothing
            // besides loadingState is posted.
            val nonInboundValidationType = "otp"
            when (val result = validationRepository.startValidation(nonInboundValidationType)) {
                is Resource.Success -> {
                    loadingState.postValue(false)
                }

                is Resource.Error -> {
                    loadingState.postValue(false)
                    result.error.message?.let { Logger.error(it) }
                }
            }
        }

    /**
     * A success posts the server's result and returns true, which ends polling in checkValidation.
     * Errors are discarded and return false so the loop retries.
     */
    private suspend fun sendCheckRequest(refId: String): Boolean {
        when (val result = validationRepository.checkValidation(refId)) {
            is Resource.Success -> {
                validationCheckResult.postValue(result.data.result)
                return true
            }

            is Resource.Error -> return false
        }
    }

    /**
     * Returns an empty string when no country is selected or its countryCode is null.
     */
    fun getSelectedCountryCode() = selectedCountry.value?.countryCode.orEmpty()

    /**
     * The server's message is preferred, with the localized invalid-phone text as fallback. The
     * title is passed as a key, not as resolved text.
     */
    private fun showValidationError(error: EvteTraError) {
        val data = ErrorDialogModel(
            message = error.message
                ?: localizationRepository.getString("android.alert.invalidPhone.message"),
            titleKey = "android.alert.general.title"
        )
        errorDialogModel.postValue(data)
    }

    /**
     * Because postValue is used, selectedCountry.value changes only after the main thread delivers
     * it. A validate call made immediately afterwards may still read the previous country.
     */
    fun updateSelectedCountry(country: CountryUiModel) {
        selectedCountry.postValue(country)
    }

    /**
     * Branch order sets priority. A user choice of "otp" overrides flash call, and on an
     * inbound-capable country it becomes "inbound". Any other user value, such as null or "call",
     * falls through to the country rules. Example: a country with flashCall and inbound and
     * granted permissions gives "call" with no user choice, and "inbound" when the user picked
     * "otp". Without permissions it gives "inbound".
     */
    fun chooseValidation(selectedCountry: CountryUiModel, selectedValidationByUser: String?) {
        when {
            selectedValidationByUser == "otp" && selectedCountry.inbound -> {
                selectedValidationMethod.postValue("inbound")
                showInboundTexts()
            }

            selectedValidationByUser == "otp" && !selectedCountry.inbound -> {
                selectedValidationMethod.postValue("otp")
                showOtpTexts()
            }

            selectedCountry.flashCall && isFlashCallPermissionsGranted -> {
                selectedValidationMethod.postValue("call")
                showFlashCallTexts()
            }

            selectedCountry.inbound -> {
                selectedValidationMethod.postValue("inbound")
                showInboundTexts()
            }

            else -> {
                selectedValidationMethod.postValue("otp")
                showOtpTexts()
            }
        }
    }

    /**
     * The send-button text also fills the description placeholder, unlike smsDescription without
     * bolding.
     */
    private fun showOtpTexts() =
        viewModelScope.launch(Dispatchers.IO) {
            localizationRepository.postText(
                key = "android.validation.otpCode.sendBtn",
                liveData = sendButtonText
            )
            val description = localizationRepository.getString("android.validation.otpCode.smsDescription")
                .replaceSpannable(
                    "%@",
                    localizationRepository.getString("android.validation.otpCode.sendBtn")
                )
            (description as? SpannableString)?.let { descriptionText.postValue(it) }
        }

    /**
     * Only the button text changes, so descriptionText keeps whatever an earlier method posted.
     */
    private fun showInboundTexts() =
        viewModelScope.launch(Dispatchers.IO) {
            localizationRepository.postText(
                key = "android.validation.inbound.sendSms",
                liveData = sendButtonText
            )
        }

    /**
     * Uses the same button key as OTP but the flash-call instruction as the description template.
     */
    private fun showFlashCallTexts() =
        viewModelScope.launch(Dispatchers.IO) {
            localizationRepository.postText(
                key = "android.validation.otpCode.sendBtn",
                liveData = sendButtonText
            )
            val description = localizationRepository.getString("android.validation.flashCall.instruction")
                .replaceSpannable(
                    "%@",
                    localizationRepository.getString("android.validation.otpCode.sendBtn")
                )
            (description as? SpannableString)?.let { descriptionText.postValue(it) }
        }
}
