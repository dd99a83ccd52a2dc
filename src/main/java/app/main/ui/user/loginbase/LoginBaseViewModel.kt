/*
 * Runs a social-account login or registration by sending an email and username to the repository,
 * then reports the outcome through LiveData. On success, the returned user data is written to the
 * cache under "userData" and the login state becomes true. Request failures go to the base class's
 * onRequestError. If either field is missing, no request is made and an error is posted that
 * carries the login type instead.
 */
package app.main.ui.user.loginbase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.main.base.BaseViewModel
import app.main.data.model.LoginTypeModel
import app.main.data.model.response.Localization
import app.main.data.network.AresResponse
import app.main.data.repositories.Repository
import app.main.utils.LoginType
import app.main.utils.cache.Cache

import com.google.gson.Gson
import com.teldetro.ares.helper.CacheManager

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.koin.core.inject

class LoginBaseViewModel(
    gson: Gson,
    private val cache: Cache,
    private val repository: Repository
)  : BaseViewModel(gson) {
    /**
     * Resolved lazily from Koin rather than the constructor; the "userData" entry it writes is
     * what the profile screen reads back.
     */
    private val cacheManager: CacheManager by inject()
    private val _loginState = MutableLiveData<Boolean>()
    private val _loginError = MutableLiveData<LoginTypeModel>()

    fun getLocalization(): LiveData<Localization> =
        cache.localization

    fun getLoginState(): LiveData<Boolean> = _loginState

    fun getLoginError(): LiveData<LoginTypeModel> = _loginError

    /**
     * postValue lets this be called from any thread; observers receive the value later on the main
     * thread.
     */
    fun setLoginState(status:Boolean) {
        _loginState.postValue(status)
    }

    /**
     * Runs in viewModelScope, so the request is cancelled when the ViewModel is cleared; the
     * returned Job lets callers cancel or join it.
     */
    fun login(email : String?, username : String?,loginType: LoginType): Job = viewModelScope.launch{
        // For example, a valid email with an empty username skips the network call entirely and
        // falls to the error branch.
        if (!email.isNullOrEmpty() && !username.isNullOrEmpty()){
            val response = repository.socialLoginRegister(email, username)
            when(response) {
                is AresResponse.Success -> {
                    cacheManager.writeObject("userData",response.result.data)
                    _loginState.postValue(true)
                }
                is AresResponse.Exception -> {
                    // Only this branch has an exception to pass on; the network-error branch calls
                    // onRequestError without one.
                    onRequestError(response.exception)
                }
                is AresResponse.NetworkError -> {
                    onRequestError()
                }
            }
        }else{
            _loginError.postValue(LoginTypeModel(loginType,true))
        }
    }

}
