/*
 * Checks an email's format and, if it is valid, asks the repository for a password reset in
 * viewModelScope. Success posts true to apiState. Exceptions and network errors go to
 * onRequestError. An invalid format posts the localized error, or "error" when localization is
 * unset.
 */
package app.main.ui.user.forgotpassword

import android.text.Editable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.main.base.BaseViewModel
import app.main.data.model.response.Localization
import app.main.data.network.AresResponse
import app.main.data.repositories.Repository
import app.main.utils.cache.Cache
import app.main.utils.extension.isEmailValid
import com.google.gson.Gson
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ForgotPasswordViewModel(gson: Gson, private val cache: Cache, private val repository: Repository) : BaseViewModel(gson) {

    val localization: LiveData<Localization> get() = cache.localization
    private val _apiState = MutableLiveData<Boolean>()
    val apiState: LiveData<Boolean> get() = _apiState

    fun validationEmail(email: Editable?) {
        if (!email.toString().isEmailValid()) {
            _errorMessage.postValue(localization.value?.EMAIL_VALID_ERROR ?: "error")
        } else forgotPassword(email)
    }

    /**
     * Returns the launched Job. Response types other than the three handled are ignored.
     */
    fun forgotPassword(email: Editable?): Job = viewModelScope.launch {
        when (val response = repository.forgotPassword(email.toString())) {
            is AresResponse.Success -> {
                _apiState.postValue(true)
            }
            is AresResponse.Exception -> onRequestError(response.exception)
            is AresResponse.NetworkError -> onRequestError()
            else -> {}
        }
    }

}
