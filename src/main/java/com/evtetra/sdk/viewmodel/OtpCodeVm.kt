/*
 * Backs an OTP verification screen. It posts localized labels into LiveData for the view, and
 * sends or checks codes through the OTP repository on the IO dispatcher. Each request sets
 * loadingState true, then false when it ends. A check yields a one-shot validation result or
 * error, and a failed send yields an error dialog model. startCounter feeds remainingTime, which
 * the init block turns into a suffixed string through a mediator that only forwards values while
 * remainingTimeWithSuffix is observed.
 */
package com.evtetra.sdk.viewmodel

import android.text.SpannableString
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtetra.sdk.base.EvteTraError
import com.evtetra.sdk.core.model.ErrorDialogModel
import com.evtetra.sdk.core.model.response.check.CheckValidationResult
import com.evtetra.sdk.core.network.Resource
import com.evtetra.sdk.core.repository.localization.LocalizationRepository
import com.evtetra.sdk.core.repository.otp.OtpRepository
import com.evtetra.sdk.utils.SingleLiveEvent
import com.evtetra.sdk.utils.postText
import com.evtetra.sdk.utils.replaceSpannable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OtpCodeVm : VkBaseViewModel() {

    val confirmNumberText = MutableLiveData<String>()
    val checkSmsText = MutableLiveData<SpannableString>()
    val smsNotReceivedText = MutableLiveData<String>()
    val retryButtonText = MutableLiveData<String>()
    val continueButtonText = MutableLiveData<String>()
    val otpCheckError = SingleLiveEvent<EvteTraError>()
    val validationResult = SingleLiveEvent<CheckValidationResult>()
    val remainingTime = MutableLiveData<Int>()
    val errorDialogModel = SingleLiveEvent<ErrorDialogModel>()
    val remainingTimeWithSuffix = MediatorLiveData<String>()

    private val otpRepository: OtpRepository by inject(
        clazz = OtpRepository::class.java
    )
    internal val localizationRepository: LocalizationRepository by inject(
        clazz = LocalizationRepository::class.java
    )

    init {
        // Runs for every remainingTime value and looks up the suffix each time, so 42 becomes "42"
        // followed by a space and the localized seconds suffix.
        remainingTimeWithSuffix.addSource(remainingTime) {
            val time =
                "$it ${localizationRepository.getString("android.validation.otpCode.secondsSuffix")}"
            remainingTimeWithSuffix.postValue(time)
        }
    }

    fun showTexts(phoneNumber: String?) = viewModelScope.launch(Dispatchers.IO) {
        localizationRepository.postText(
            "android.validation.otpPhone.title", confirmNumberText
        )
        localizationRepository.postText(
            "android.validation.otpCode.didntGetCode", smsNotReceivedText
        )
        localizationRepository.postText(
            "android.validation.otpCode.sendAgain", retryButtonText
        )
        localizationRepository.postText(
            "android.validation.otpCode.descriptionContinueText", continueButtonText
        )
        val text = localizationRepository.getString("android.validation.otpCode.weSendSmsWithNumber")
        // Puts the phone number in place of the "%@" placeholder in the localized sentence and
        // colours it.
        val checkSpan = text.replaceSpannable(
            placeHolder = "%@",
            text = phoneNumber,
            colorCode = "#adbecf"
        )
        // A result that is not a SpannableString is dropped, so checkSmsText keeps any earlier
        // value.
        if (checkSpan is SpannableString) {
            checkSmsText.postValue(checkSpan)
        }
    }

    fun verifyCode(otpCode: String, phoneNumber: String?, countryCode: String) =
        viewModelScope.launch(Dispatchers.IO) {
            loadingState.postValue(true)
            // A null phone number is sent to the repository as an empty string.
            val result = otpRepository.checkOtp(phoneNumber ?: "", otpCode, countryCode)
            when (result) {
                is Resource.Success -> {
                    loadingState.postValue(false)
                    // Only the session id and validation status are taken from the response for
                    // the one-shot event.
                    val validationResultSession = CheckValidationResult(
                        result.data.result.sessionId,
                        result.data.result.validationStatus
                    )
                    validationResult.postValue(validationResultSession)
                }

                is Resource.Error -> {
                    // The error event is posted before the loading flag is cleared, so observers
                    // see the error while loading is still true.
                    otpCheckError.postValue(result.error)
                    loadingState.postValue(false)
                }
            }
        }

    fun sendOtp(phoneNumber: String, countryCode: String) =
        viewModelScope.launch(Dispatchers.IO) {
            loadingState.postValue(true)
            val response = otpRepository.sendOtp(countryCode, phoneNumber)
            when (response) {
                is Resource.Success<*> -> {
                    loadingState.postValue(false)
                }

                is Resource.Error -> {
                    loadingState.postValue(false)
                    showValidationError(response.error)
                }
            }
        }

    private fun showValidationError(error: EvteTraError) {
        // Uses the localized invalid-phone message when the error carries no message of its own.
        val message = error.message ?: localizationRepository.getString("android.alert.invalidPhone.message")
        val errorDialog = ErrorDialogModel(
            message = message,
            titleKey = "android.alert.general.title"
        )
        errorDialogModel.postValue(errorDialog)
    }

    /**
     * Counts down from timeout, or from 300 when it is null, to 0 inclusive, posting one value per
     * second. A timeout of 3 posts 3, 2, 1, 0 over about four seconds, and a negative timeout
     * posts nothing. The loop ends when viewModelScope is cancelled.
     */
    fun startCounter(timeout: Int?) = viewModelScope.launch(Dispatchers.Default) {
        var startIndex = timeout ?: 300
        while (startIndex >= 0) {
            remainingTime.postValue(startIndex)
            --startIndex
            delay(1000)
        }
    }
}
