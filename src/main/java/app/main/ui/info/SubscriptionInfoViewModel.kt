/*
 * Requests the limit info once, when the view model is created, and exposes it together with
 * cached pro status and localization. The request runs in viewModelScope between showLoading and
 * hideLoading.
 */
package app.main.ui.info

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.main.base.BaseViewModel
import app.main.data.model.response.LimitResponse
import app.main.data.model.response.Localization
import app.main.data.network.AresResponse
import app.main.data.repositories.Repository
import app.main.utils.cache.Cache
import com.google.gson.Gson
import kotlinx.coroutines.launch

class SubscriptionInfoViewModel(
    private val cache: Cache,
    gson: Gson,
    private val repository: Repository
) : BaseViewModel(gson) {

    /**
     * Only a successful response posts a value. After an error it stays unset, so the activity's
     * observer never runs.
     */
    private val _limitInfo = MutableLiveData<LimitResponse.LimitInfo>()
    val limitInfo: LiveData<LimitResponse.LimitInfo>
        get() = _limitInfo

    val isPro = cache.isPro()
    val localization: LiveData<Localization> get() = cache.localization


    init {
        viewModelScope.launch {
            showLoading()
            when (val result = repository.getLimitInfoRequest()) {
                is AresResponse.Success -> _limitInfo.postValue(result.result.limitInfo)
                is AresResponse.Exception -> onRequestError(result.exception)
                is AresResponse.NetworkError -> onRequestError()
            }
            // Reached after any of the three response branches, so loading is cleared on failure
            // as well.
            hideLoading()
        }
    }
}
