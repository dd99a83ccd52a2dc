/*
 * Checks the password-change input and sends it to the repository, reporting the outcome through
 * LiveData. validationPassword posts a localized error, or "error" when no localization is loaded,
 * to _errorMessage; otherwise it launches updatePassword in viewModelScope. Success posts true to
 * updateState, while exceptions and network errors go to onRequestError from BaseViewModel.
 */
package app.main.ui.user.changePassword

import android.text.Editable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.main.base.BaseViewModel
import app.main.data.model.response.Localization
import app.main.data.network.AresResponse
import app.main.data.repositories.Repository
import app.main.utils.cache.Cache
import com.google.gson.Gson
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ChangePasswordViewModel(
    gson: Gson,
    private val cache: Cache,
    private val repository: Repository
) : BaseViewModel(gson) {

    /**
     * Read once at construction, so isPro() returns the same LiveData each call.
     */
    private val isPro = cache.isPro()

    fun isPro() = isPro

    val localization: LiveData<Localization> get() = cache.localization

    private val _updateState = MutableLiveData<Boolean>()

    val updateState: LiveData<Boolean> = _updateState

    /**
     * postValue works from any thread, but several posts before the main thread runs may deliver
     * only the latest.
     */
    fun setUpdateState(state: Boolean){
        _updateState.postValue(state)
    }


    fun validationPassword(
        oldPassword: Editable?,
        newPassword: Editable?,
        newRePassword: Editable?
    ) {
        // An empty string means no error; each branch below assigns non-empty text.
        var validationError: String? = ""
        // A null Editable becomes "null", which is 4 characters and fails the length check.
        val oldPassword: String = oldPassword.toString()
        val newPassword = newPassword.toString()
        val newRePassword = newRePassword.toString()

        // Both passwords need at least 6 characters and the repeated one has to match
        if (oldPassword.length < 6) {
            validationError = localization.value?.PASSWORD_VALID_ERROR ?: "error"

        } else if (newPassword.length < 6) {
            validationError = localization.value?.PASSWORD_VALID_ERROR ?: "error"
        } else if (newPassword != newRePassword) {
            // Old "secret1" and new "abcdef" pass the length checks, but a repeat of "abcdeg"
            // lands here.
            validationError = localization.value?.REPASSWORD_VALID_ERROR ?: "error"
        }
        // A non-empty message stops the request and no network call is made.
        if (validationError != null && validationError.isNotEmpty()) {
            _errorMessage.postValue(validationError)
        } else {
            // New password first, matching updatePassword's parameter order.
            updatePassword(newPassword, oldPassword)
        }


    }

    /**
     * The returned Job is ignored by the caller; viewModelScope cancels it when the view model is
     * cleared.
     */
    private fun updatePassword(newPassword : String, oldPassword : String): Job {
        return viewModelScope.launch{
            val response = repository.updatePassword(newPassword = newPassword ,oldPassword= oldPassword)
            // Only success changes updateState; a network error calls onRequestError with no
            // exception.
            when(response){
                is AresResponse.Success-> {
                    setUpdateState(true)
                }
                is AresResponse.Exception-> {
                    onRequestError(response.exception)
                }
                is AresResponse.NetworkError-> {
                    onRequestError()
                }
            }
        }
    }

}
