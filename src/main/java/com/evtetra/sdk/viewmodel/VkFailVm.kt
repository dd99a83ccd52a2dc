/*
 * Backs the failure screen. showTexts posts the fail and restart texts on the IO dispatcher.
 * sendEvent decides by failure type whether to report an expired OTP through EventRepository,
 * which also happens on the IO dispatcher.
 */
package com.evtetra.sdk.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtetra.sdk.core.def.FailType
import com.evtetra.sdk.core.model.event.OtpExpireEvent
import com.evtetra.sdk.core.repository.event.EventRepository
import com.evtetra.sdk.core.repository.localization.LocalizationRepository
import com.evtetra.sdk.utils.postText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class VkFailVm : VkBaseViewModel() {

    private val localizationRepository: LocalizationRepository by lazy { loadLocalizationRepository() }

    private val eventRepository: EventRepository by lazy { loadEventRepository() }

    fun showTexts(): Job = viewModelScope.launch(Dispatchers.IO) {
        localizationRepository.postText("android.validation.result.fail", failText)
        localizationRepository.postText("android.validation.result.startAgain", restartText)
    }

    fun sendEvent(failType: FailType, event: OtpExpireEvent) {
        // Only FailType.OTP_EXPIRE leads to a report. Every other type returns without doing
        // anything, and the event argument is then unused.
        when (failType) {
            FailType.OTP_EXPIRE -> sendOtpExpireEvent(event)
            else -> {}
        }
    }

    /**
     * The launch runs in viewModelScope, so it is cancelled when the ViewModel is cleared. The Job
     * is not returned, so callers cannot await the report.
     */
    private fun sendOtpExpireEvent(event: OtpExpireEvent) {
        viewModelScope.launch(Dispatchers.IO) {
            eventRepository.sendOtpExpiredEvent(event.phoneNumber, event.countryCode, event.reference)
        }
    }

    /**
     * These are declared after the methods but are still set during construction, before showTexts
     * can be called.
     */
    val failText = MutableLiveData<String>()
    val restartText = MutableLiveData<String>()
}
