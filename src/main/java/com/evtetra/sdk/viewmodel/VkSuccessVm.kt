/*
 * Posts the success and redirect texts for the success screen into two LiveData.
 */
package com.evtetra.sdk.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtetra.sdk.core.repository.localization.LocalizationRepository
import com.evtetra.sdk.utils.postText
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class VkSuccessVm : VkBaseViewModel() {

    private val localizationRepository: LocalizationRepository by lazy { loadLocalizationRepository() }

    /**
     * No dispatcher is given here, unlike the other screens, so the lookups run on
     * viewModelScope's default dispatcher, Dispatchers.Main.immediate.
     */
    fun showTexts(): Job = viewModelScope.launch {
        localizationRepository.postText("android.validation.result.success", successText)
        localizationRepository.postText("android.validation.otpPhone.redirectingToApp", redirectText)
    }

    val successText = MutableLiveData<String>()
    val redirectText = MutableLiveData<String>()
}
