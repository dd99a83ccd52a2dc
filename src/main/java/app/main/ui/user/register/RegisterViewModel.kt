/*
 * Validates registration input and, if every check passes, registers the user through the
 * repository. Checks run in a fixed order and only the first failure's localized message is posted
 * to the inherited _errorMessage. A successful response stores the returned user data through
 * CacheManager and sets loginState to true; other responses go to onRequestError.
 */
package app.main.ui.user.register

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
import java.util.Locale
import kotlinx.coroutines.launch
import org.koin.core.inject

class RegisterViewModel(gson: Gson, private val cache: Cache, private val repository: Repository) :
        BaseViewModel(gson) {

    private val cacheManager: CacheManager by inject()

    /** Service Variables */
    private val _loginState = MutableLiveData<Boolean>()
    val loginState: LiveData<Boolean>
        get() = _loginState
    fun setLoginState(state: Boolean) {
        // postValue can be called from any thread; the value reaches observers later on the main
        // thread.
        _loginState.postValue(state)
    }

    /** Locale Variables */
    val localization: LiveData<Localization>
        get() = cache.localization

    fun registerValidation(
            username: Editable?,
            email: Editable?,
            password: Editable?,
            rePassword: Editable?,
            locale: String,
            cvTermsIsChecked: Boolean
    ) {
        // A null Editable becomes the string "null" through Kotlin's nullable toString, which then
        // fails the 5..24 length check.
        val username = username.toString()
        val email = email.toString()
        val password = password.toString()
        val rePassword = rePassword.toString()
        val country = locale.lowercase(Locale.getDefault())
        // Fallback text used while localization has no value.
        val emptyError = "error"

        // First failing branch wins: a 4-character username reports the name error even if the
        // email is also invalid; 24 characters pass, 25 fail.
        val errorMessage = when {
            username.length !in 5..24
            -> localization.value?.NAME_VALID_ERROR ?: emptyError
            !email.isEmailValid()
            -> localization.value?.EMAIL_VALID_ERROR ?: emptyError
            password.length < 6
            -> localization.value?.PASSWORD_VALID_ERROR ?: emptyError
            password != rePassword
            -> localization.value?.REPASSWORD_VALID_ERROR ?: emptyError
            // Terms must be accepted only when the lowercased country is "tur"; elsewhere the
            // checkbox state is ignored.
            country == "tur" && !cvTermsIsChecked
            -> localization.value?.TXT_SIGN_UP_COMFIRM_INVALID ?: emptyError
            else -> ""
        }
        // An empty string means every check passed.
        if (errorMessage.isNotEmpty()) _errorMessage.postValue(errorMessage)
        else {
            register(email, username, password)
        }
    }

    private fun register(email: String, username: String, password: String) =
            viewModelScope.launch {
                val response = repository.userRegister(email, username, password)
                when (response) {
                    is AresResponse.Success -> {
                        cacheManager.writeObject("userData", response.result.data)
                        _loginState.postValue(true)
                    }
                    is AresResponse.Exception -> onRequestError(response.exception)
                    is AresResponse.NetworkError -> onRequestError()
                }
            }
}
