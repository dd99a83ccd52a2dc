package com.evtetra.sdk.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared base for the SDK view models. It exposes a loading flag that no subclass shown here sets.
 */
open class VkBaseViewModel : ViewModel() {

    val loadingState = MutableLiveData<Boolean>()

    override fun onCleared() {
        super.onCleared()
    }
}
