/*
 * Loads the country list on the IO dispatcher and exposes it as UI models through countryList,
 * while loadingState tracks the request.
 */
package com.evtetra.sdk.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.evtetra.sdk.core.mapper.CountryCodeMapper
import com.evtetra.sdk.core.network.Resource
import com.evtetra.sdk.ui.uimodel.CountryUiModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class CountryListVm : VkBaseViewModel() {

    /**
     * Created on first use, which happens inside the IO coroutine.
     */
    private val countryRepository by lazy { countryRepositoryInit() }

    val countryList = MutableLiveData<List<CountryUiModel>>()

    fun loadCountryList() = viewModelScope.launch(Dispatchers.IO) {
        loadingState.postValue(true)
        val result = countryRepository.getCountryList()
        // Loading is cleared on both outcomes. On Error nothing is posted to countryList, so
        // observers keep whatever list they already had.
        when (result) {
            is Resource.Success -> {
                loadingState.postValue(false)
                val countryList = result.data.result.list.map { with(CountryCodeMapper) { it.toUiModel() } }
                this@CountryListVm.countryList.postValue(countryList)
            }
            is Resource.Error -> {
                loadingState.postValue(false)
            }
        }
    }
}
