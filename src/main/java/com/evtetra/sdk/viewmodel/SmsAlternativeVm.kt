/*
 * Fills the texts of a dialog that offers a provider as an alternative to SMS or a call. showTexts
 * runs on the IO dispatcher and posts the provider-specific title, description and button texts
 * first, then the fixed SMS and call texts. The provider texts are chosen by the provider's
 * validationMethod. Every text goes to its own LiveData for the dialog to observe.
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

class SmsAlternativeVm : VkBaseViewModel() {


    private val localizationRepository: LocalizationRepository by lazy { loadLocalizationRepository() }

    val continueButtonText = MutableLiveData<String>()
    val descriptionText = MutableLiveData<String>()
    val titleText = MutableLiveData<String>()
    val continueWithSmsText = MutableLiveData<String>()
    val continueWithCallText = MutableLiveData<String>()
    val smsTime = MutableLiveData<String>()
    val providerTime = MutableLiveData<String>()

    /**
     * The two helpers run one after the other in the same coroutine, so the provider texts are
     * handed over before the SMS texts.
     */
    fun showTexts(provider: ProviderListItem): Job = viewModelScope.launch(Dispatchers.IO) {
        showProviderTexts(provider)
        showSmsTexts()
    }

    /**
     * These four keys do not depend on the provider, so they are posted on every call whatever
     * validationMethod holds.
     */
    private fun showSmsTexts() {
        localizationRepository.postText("android.otpDialog.continueWithSms", continueWithSmsText)
        localizationRepository.postText("android.callDialog.continueWithCall", continueWithCallText)
        localizationRepository.postText("android.otpDialog.durationForSms", smsTime)
        localizationRepository.postText("android.otpDialog.btnDesc", providerTime)
    }

    private fun showProviderTexts(provider: ProviderListItem) {
        // Only the exact strings "whatsapp", "telegram" and "viber" match. Any other value,
        // including a different letter case such as "WhatsApp", posts nothing to the title,
        // description and button LiveData, so those keep their earlier values or stay unset.
        when (provider.validationMethod) {
            "whatsapp" -> {
                localizationRepository.postText("android.otpDialog.btnTitleForWhatsapp", continueButtonText)
                localizationRepository.postText("android.otpDialog.descForWhatsapp", descriptionText)
                localizationRepository.postText("android.otpDialog.titleForWhatsapp", titleText)
            }
            "telegram" -> {
                localizationRepository.postText("android.otpDialog.btnTitleForTelegram", continueButtonText)
                localizationRepository.postText("android.otpDialog.descForTelegram", descriptionText)
                localizationRepository.postText("android.otpDialog.titleForTelegram", titleText)
            }
            "viber" -> {
                localizationRepository.postText("android.otpDialog.btnTitleForViber", continueButtonText)
                localizationRepository.postText("android.otpDialog.descForViber", descriptionText)
                localizationRepository.postText("android.otpDialog.titleForViber", titleText)
            }
        }
    }
}
