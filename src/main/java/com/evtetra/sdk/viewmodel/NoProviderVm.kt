/*
 * Supplies the title, message and close-button texts for this screen. Three fixed localization
 * keys are handed to postText together with their target LiveData fields.
 */
package com.evtetra.sdk.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.evtetra.sdk.core.repository.localization.LocalizationRepository
import com.evtetra.sdk.utils.postText

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NoProviderVm : VkBaseViewModel() {
    private val localizationRepository: LocalizationRepository by lazy { LocalizationRepository() }

    val title = MutableLiveData<String>()
    val message = MutableLiveData<String>()
    val closeButtonText = MutableLiveData<String>()

    /**
     * The lookups run on Dispatchers.IO within viewModelScope, and the returned Job lets callers
     * wait on or cancel them.
     */
    fun showTexts() = viewModelScope.launch(Dispatchers.IO) {
        postText(localizationRepository, "android.validation.otpPhone.title", title)
        postText(localizationRepository, "android.validation.3rdparty.noAppsFound", message)
        postText(localizationRepository, "android.general.button.close", closeButtonText)
    }
}
