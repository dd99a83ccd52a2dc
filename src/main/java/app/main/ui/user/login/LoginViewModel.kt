/*
 * Validates login input and performs the login request. loginValidation checks the email format
 * first, then a minimum password length of six, and posts a localized error and stops at the first
 * failure. Otherwise login calls the repository inside viewModelScope. On success it stores the
 * user data and sets the login state to true, which LoginFragment observes. Failures go to the
 * base class through onRequestError.
 */
package app.main.ui.user.login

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
import com.teldetro.ares.helper.CacheManager

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.koin.core.inject

class LoginViewModel(
    gson: Gson,
    private val cache: Cache,
    private val repository: Repository
) : BaseViewModel(gson) {

    /**
     * Resolved lazily through Koin's inject delegate rather than passed to the constructor.
     */
    private val cacheManager: CacheManager by inject()

    private val _loginState = MutableLiveData<Boolean>()

    val localization: LiveData<Localization>
        get() = cache.localization

    val loginState: LiveData<Boolean>
        get() = _loginState

    fun setLoginState(state: Boolean) {
        // postValue can be called from any thread, and observers receive the value later on the
        // main thread.
        _loginState.postValue(state)
    }

    fun loginValidation(email: Editable?, password: Editable?) {
        val emailText = email.toString()
        val passwordText = password.toString()
        if (!emailText.isEmailValid()) {
            // Falls back to "error" while localization has no value yet.
            _errorMessage.postValue(localization.value?.EMAIL_VALID_ERROR ?: "error")
            return
        }
        // For example, "abc12" has length 5 and is rejected, while "abc123" passes.
        if (passwordText.length < 6) {
            _errorMessage.postValue(localization.value?.PASSWORD_VALID_ERROR ?: "error")
            return
        }
        login(emailText, passwordText)
    }

    /**
     * Returns the Job so callers can wait for or cancel the request; it is also cancelled when the
     * view model is cleared.
     */
    fun login(email: String, password: String): Job = viewModelScope.launch {
        when (val response = repository.userLogin(email, password)) {
            is AresResponse.Success -> {
                // This write is called before the login state becomes true.
                cacheManager.writeObject("userData", response.result.data)
                setLoginState(true)
            }
            is AresResponse.Exception -> {
                // Hands the caught exception to the base class; a network error below calls it
                // with no argument.
                onRequestError(response.exception)
            }
            is AresResponse.NetworkError -> {
                onRequestError()
            }
        }
    }

}
