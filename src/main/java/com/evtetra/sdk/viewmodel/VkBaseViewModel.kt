/*
 * Base ViewModel for the screens, carrying a loading flag and accessors that return repositories
 * held by RepositoryModule. Subclasses read these accessors inside lazy delegates, so
 * RepositoryModule is only reached when a repository is first used.
 */
package com.evtetra.sdk.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evtetra.sdk.core.di.RepositoryModule

open class VkBaseViewModel : ViewModel() {

    val loadingState = MutableLiveData<Boolean>()

    override fun onCleared() {
        super.onCleared()
    }

    // The screens' ways of reaching the repositories, all answered by RepositoryModule.
    internal fun loadLocalizationRepository() = RepositoryModule.localizationRepository
    internal fun localizationRepositoryInit() = RepositoryModule.localizationRepository
    internal fun countryRepositoryInit() = RepositoryModule.countryRepository
    internal fun initRepositoryInit() = RepositoryModule.initRepository
    internal fun logRepositoryInit() = RepositoryModule.logRepository
    internal fun loadEventRepository() = RepositoryModule.eventRepository
    internal fun requireSdkClient(): Any = VkClientInternal
    /**
     * Returns a Lazy, so RepositoryModule.get runs on the first access to its value and the result
     * is reused by that delegate afterwards.
     */
    internal fun <T> inject(clazz: Class<T>) = lazy { RepositoryModule.get(clazz) }
}

/**
 * A singleton whose create functions also forward to RepositoryModule. requireSdkClient returns it
 * typed as Any.
 */
internal object VkClientInternal {
    fun createLocalizationRepository() = RepositoryModule.localizationRepository
    fun createCountryRepository() = RepositoryModule.countryRepository
    fun createOtpRepository() = RepositoryModule.otpRepository
    fun createValidationRepository() = RepositoryModule.getValidationRepository()
}
