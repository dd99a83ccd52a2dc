/*
 * Holds the screen state after a failed flash call. showTexts fills the title and button labels
 * from the localization repository. initEvteTra runs the repository init call again and publishes
 * either its result or its error through the SingleLiveEvent fields. Both launch on the IO
 * dispatcher, so every update goes through postValue.
 */
package com.evtetra.sdk.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.evtetra.sdk.base.EvteTraError
import com.evtetra.sdk.core.model.response.init.InitResult
import com.evtetra.sdk.core.network.Resource
import com.evtetra.sdk.utils.SingleLiveEvent
import com.evtetra.sdk.utils.postText

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class FlashCallFailVm : VkBaseViewModel() {
    private val localizationRepository by lazy { localizationRepositoryInit() }
    private val initRepository by lazy { initRepositoryInit() }
    private val logRepository by lazy { logRepositoryInit() }

    val title = MutableLiveData<String>()
    val retryButtonText = MutableLiveData<String>()
    val cancel = MutableLiveData<String>()
    val initResult = SingleLiveEvent<InitResult>()
    val initError = SingleLiveEvent<EvteTraError>()

    /**
     * Keys without a localized string leave the matching LiveData unchanged.
     */
    fun showTexts() = viewModelScope.launch(Dispatchers.IO) {
        localizationRepository.postText("android.validation.call.failed", title)
        localizationRepository.postText("android.validation.call.callAgain", retryButtonText)
        localizationRepository.postText("android.validation.otpCode.cancel", cancel)
    }

    fun initEvteTra() = viewModelScope.launch(Dispatchers.IO) {
        loadingState.postValue(true)
        val initResult = initRepository.init()
        when (initResult) {
            is Resource.Success -> {
                loadingState.postValue(false)
                this@FlashCallFailVm.initResult.postValue(initResult.data.result)
            }
            is Resource.Error -> {
                // Loading is cleared and the error reaches observers before the log is sent, so
                // the UI is updated even if sendLog is slow or throws.
                loadingState.postValue(false)
                this@FlashCallFailVm.initError.postValue(initResult.error)
                logRepository.sendLog(initResult.error.message)
            }
        }
    }
}
