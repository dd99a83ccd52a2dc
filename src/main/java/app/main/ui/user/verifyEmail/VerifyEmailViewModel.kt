/*
 * Runs two repository requests in viewModelScope and turns each AresResponse into LiveData for the
 * activity. A successful link request posts true to verifyState, and a successful verify request
 * posts the returned Email to emailData. Exceptions and network errors go to BaseViewModel's
 * onRequestError, and nothing is posted for them. isPro and localization come straight from the
 * cache.
 */
package app.main.ui.user.verifyEmail

import android.text.Editable

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.main.base.BaseViewModel
import app.main.data.model.response.Email
import app.main.data.model.response.Localization
import app.main.data.network.AresResponse
import app.main.data.repositories.Repository
import app.main.utils.cache.Cache

import com.google.gson.Gson

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class VerifyEmailViewModel(gson: Gson,
                           private val cache: Cache,
                           private val repository: Repository) : BaseViewModel(gson) {

    val isPro: MutableLiveData<Boolean> = cache.isPro()

    private val _verifyState = MutableLiveData<Boolean>()
    private val _emailData = MutableLiveData<Email>()

    val localization: LiveData<Localization>
        get() = cache.localization

    val verifyState: LiveData<Boolean>
        get() = _verifyState

    val emailData: LiveData<Email>
        get() = _emailData


    /**
     * A null Editable turns into the literal string "null" through toString.
     */
    fun sendLinkToEmail(email: Editable?): Job = viewModelScope.launch {
        val response = repository.sendLinkToEmail(email.toString())
        when (response) {
            is AresResponse.Success -> {
                // The activity closes when it sees this value.
                _verifyState.postValue(true)
            }
            is AresResponse.Exception -> onRequestError(response.exception)
            is AresResponse.NetworkError -> onRequestError()
        }
    }

    fun emailVerify(email: Editable?): Job = viewModelScope.launch {
        val response = repository.emailVerifyData(email.toString())
        when (response) {
            is AresResponse.Success -> {
                // This Email supplies the recipient and subject for the composer.
                _emailData.postValue(response.result.data)
            }
            is AresResponse.Exception -> onRequestError(response.exception)
            is AresResponse.NetworkError -> onRequestError()
        }
    }
}
