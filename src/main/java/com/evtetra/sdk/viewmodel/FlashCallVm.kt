/*
 * Backs a flash-call verification screen. It publishes localized texts, runs a flash-call check
 * and an SDK init request, and drives a countdown. Each runs as a coroutine on Dispatchers.IO
 * inside viewModelScope and publishes through LiveData fields with postValue. verifyCall and
 * initEvteTra raise the inherited loadingState before calling a repository and clear it only on
 * Success or Error, so any other Resource outcome leaves it raised. Repositories are built lazily
 * on first use, and nothing enforces an order between the public calls.
 */
package com.evtetra.sdk.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.evtetra.sdk.base.EvteTraError
import com.evtetra.sdk.core.model.response.check.CheckValidationResult
import com.evtetra.sdk.core.model.response.init.InitResult
import com.evtetra.sdk.core.network.Resource
import com.evtetra.sdk.core.repository.init.InitRepository
import com.evtetra.sdk.core.repository.localization.LocalizationRepository
import com.evtetra.sdk.core.repository.log.LogRepository
import com.evtetra.sdk.core.repository.otp.OtpRepository
import com.evtetra.sdk.utils.SingleLiveEvent
import com.evtetra.sdk.utils.postText

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FlashCallVm : VkBaseViewModel() {
    private val localizationRepository: LocalizationRepository by lazy { LocalizationRepository() }
    private val otpRepository: OtpRepository by lazy { OtpRepository() }
    private val initRepository: InitRepository by lazy { InitRepository() }
    private val logRepository: LogRepository by lazy { LogRepository() }

    val title = MutableLiveData<String>()
    val waitForCall = MutableLiveData<String>()
    val cancel = MutableLiveData<String>()

    val validationCheckResult = SingleLiveEvent<CheckValidationResult>()
    val validationError = MutableLiveData<EvteTraError>()
    /**
     * Fed only by startCountdown, one value per second.
     */
    val remainingTime = MutableLiveData<Int>()

    val initResult = SingleLiveEvent<InitResult>()
    val initError = SingleLiveEvent<EvteTraError>()

    fun showTexts() = viewModelScope.launch(Dispatchers.IO) {
        postText(localizationRepository, "android.validation.call.descFirst", title)
        postText(localizationRepository, "android.validation.call.descSecond", waitForCall)
        postText(localizationRepository, "android.validation.otpCode.cancel", cancel)
    }

    /**
     * postValue is used throughout because these bodies run off the main thread.
     */
    fun verifyCall(phoneNumber: String?, countryCode: String?) = viewModelScope.launch(Dispatchers.IO) {
        loadingState.postValue(true)
        // A null phone number is sent as an empty string, while a null country code is passed
        // through unchanged.
        when (val resource = otpRepository.checkFlashCall(phoneNumber ?: "", countryCode)) {
            is Resource.Success -> {
                loadingState.postValue(false)
                resource.data.result.run {
                    // Only sessionId and validationStatus from the response result are copied into
                    // the posted CheckValidationResult.
                    validationCheckResult.postValue(CheckValidationResult(sessionId, validationStatus))
                }
            }

            is Resource.Error -> {
                loadingState.postValue(false)
                validationError.postValue(resource.error)
            }

            else -> Unit
        }
    }

    fun initEvteTra() = viewModelScope.launch(Dispatchers.IO) {
        loadingState.postValue(true)
        when (val resource = initRepository.init()) {
            is Resource.Success -> {
                loadingState.postValue(false)
                initResult.postValue(resource.data.result)
            }

            is Resource.Error -> {
                loadingState.postValue(false)
                initError.postValue(resource.error)
                // The error message is logged only after the error is posted; failures in
                // verifyCall are not logged.
                logRepository.sendLog(resource.error.message)
            }

            else -> Unit
        }
    }

    fun startCountdown(timeout: Int?) = viewModelScope.launch(Dispatchers.IO) {
        // A null timeout defaults to 60, and a negative one posts nothing. With timeout 3, the
        // loop posts 3, 2, 1 and 0 one second apart, then waits one more second before ending.
        // Each call starts a separate loop, and the returned Job can cancel it.
        var seconds = timeout ?: 60

        // Counts down to and including zero, one tick per second
        while (seconds >= 0) {
            remainingTime.postValue(seconds)

            delay(1_000)

            seconds--
        }
    }
}
