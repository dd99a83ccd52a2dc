/*
 * Builds the title, message and positive-button text of a message dialog. Each localization key is
 * tried first, with literal text from the model as the fallback, and only non-null results are
 * posted. Unlike the other screens, this runs synchronously on the caller's thread.
 */
package com.evtetra.sdk.viewmodel

import androidx.lifecycle.MutableLiveData

import com.evtetra.sdk.core.model.ErrorDialogModel
import com.evtetra.sdk.core.repository.localization.LocalizationRepository

class MessageDialogVm : VkBaseViewModel() {
    private val localizationRepository: LocalizationRepository by lazy { LocalizationRepository() }

    val titleText = MutableLiveData<String>()
    val messageText = MutableLiveData<String>()
    val positiveButtonText = MutableLiveData<String>()

    fun showTexts(errorDialogModel: ErrorDialogModel) {
        getText(errorDialogModel.titleKey, errorDialogModel.title)?.let(titleText::postValue)
        getText(errorDialogModel.messageKey, errorDialogModel.message)?.let(messageText::postValue)

        // The button has no fallback text, so nothing is posted when its key is null or
        // unresolved.
        getText(errorDialogModel.positiveButtonKey, null)?.let(positiveButtonText::postValue)
    }

    /**
     * A resolved localized string wins. The default is returned when the key is null or the lookup
     * yields null.
     */
    private fun getText(key: String?, default: String?): String? {
        var text = default

        if (key != null) {
            localizationRepository.getString(key)?.let { text = it }
        }

        return text
    }
}
