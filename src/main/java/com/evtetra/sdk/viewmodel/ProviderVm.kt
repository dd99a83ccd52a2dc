/*
 * Holds the texts and the alternative-provider choice for a screen that offers validation through
 * a third-party provider. showTexts runs on the IO dispatcher and hands seven localization keys,
 * each paired with its own LiveData, to postText so that observers receive the strings.
 * showAlternativeValidation turns a possibly null provider list into a visibility flag and, when
 * the list has entries, an alternative provider. Both methods return the launched Job, so a caller
 * can wait for it or cancel it.
 */
package com.evtetra.sdk.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtetra.sdk.core.model.response.init.ProviderListItem
import com.evtetra.sdk.core.repository.localization.LocalizationRepository
import com.evtetra.sdk.utils.postText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ProviderVm : VkBaseViewModel() {

    val titleText = MutableLiveData<String>()
    val dontUseText = MutableLiveData<String>()
    val descriptionText = MutableLiveData<String>()
    val smsButtonText = MutableLiveData<String>()
    val callButtonText = MutableLiveData<String>()
    val termsText = MutableLiveData<String>()
    val termsLinkText = MutableLiveData<String>()
    val alternativeValidationVisibility = MutableLiveData<Boolean>()
    val alternativeProvider = MutableLiveData<ProviderListItem>()

    private val localizationRepository: LocalizationRepository by lazy { loadLocalizationRepository() }

    fun showTexts(): Job = viewModelScope.launch(Dispatchers.IO) {
        localizationRepository.postText("android.validation.3rdparty.title", titleText)
        localizationRepository.postText("android.validation.3rdparty.otp.text", dontUseText)
        localizationRepository.postText("android.validation.3rdparty.text", descriptionText)
        localizationRepository.postText("android.validation.3rdparty.otp.buttonText", smsButtonText)
        localizationRepository.postText("android.validation.3rdparty.otp.flashCall", callButtonText)
        localizationRepository.postText("android.vk.terms", termsText)
        localizationRepository.postText("android.vk.link", termsLinkText)
    }

    fun showAlternativeValidation(providerList: List<ProviderListItem>?): Job = viewModelScope.launch(Dispatchers.IO) {
        // A null list and an empty list both give false. A list of two providers gives true and
        // posts only the first one. When the list is null or empty, alternativeProvider is not
        // posted, so it keeps whatever value it held before.
        alternativeValidationVisibility.postValue(!providerList.isNullOrEmpty())
        if (!providerList.isNullOrEmpty()) alternativeProvider.postValue(providerList.first())
    }
}
