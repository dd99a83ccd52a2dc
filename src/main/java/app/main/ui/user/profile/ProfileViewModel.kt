/*
 * Backs a profile screen: it checks an edited email and username, sends valid edits through the
 * repository, and exposes the update result and the loaded user as LiveData. A successful update
 * is written to the cache manager under "userData", and updateData reads that same entry to decide
 * whether to keep reloading the profile. Failures go to the inherited _errorMessage or
 * onRequestError. minTime is a standalone scheduling calculation that uses none of the view
 * model's state.
 */
package app.main.ui.user.profile

import android.text.Editable

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.main.base.BaseViewModel
import app.main.data.model.User
import app.main.data.model.response.Localization
import app.main.data.network.AresResponse
import app.main.data.repositories.Repository
import app.main.utils.cache.Cache
import app.main.utils.extension.isEmailValid

import com.google.gson.Gson
import com.teldetro.ares.helper.CacheManager

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Milliseconds that updateData waits before each cache check, so one check runs every ten seconds.
 */
private const val UPDATE_DELAY = 10000L

class ProfileViewModel(
    gson: Gson,
    private val cache: Cache,
    private val repository: Repository
) : BaseViewModel(gson), KoinComponent {

    /**
     * The "userData" key links the write in updateUser to the read in updateData.
     */
    private val cacheManager: CacheManager by inject()

    /**
     * Read once at construction, so later changes in the cache are not reflected here.
     */
    val isPro = cache.isPro()

    private val _updateState = MutableLiveData<Boolean>()
    val updateState : LiveData<Boolean>
        get() = _updateState

    private val _userData = MutableLiveData<User>()
    val userData : LiveData<User>
        get() = _userData

    val localization: LiveData<Localization>
        get() = cache.localization

    fun setUserData(user: User){
        // postValue lets callers on any thread set the user, and observers get it on the main
        // thread.
        _userData.postValue(user)
    }

    fun validationUser(email: Editable?, username: Editable?) {
        var errorMessage = ""

        // A null Editable becomes the four-character string "null", so a null username always
        // fails the length check.
        val inputEmail = email.toString()
        val inputName = username.toString()

        // Only the first failing rule is reported, and the name is checked first: a 3-character
        // name with a bad email reports just the name error.
        when {
            // Accepted lengths are 5 to 24 characters inclusive.
            inputName.count() < 5 || inputName.count() > 24 -> {
                errorMessage = localization.value?.NAME_VALID_ERROR ?: "error"
            }
            !inputEmail.isEmailValid() -> {
                errorMessage = localization.value?.EMAIL_VALID_ERROR ?: "error"
            }
        }

        // The message stays empty only when both checks pass.
        if (errorMessage.isNotEmpty()) {
            _errorMessage.postValue(errorMessage)
            return
        }
        updateUser(email = inputEmail, username = inputName)
    }

    /**
     * Success caches the returned user and then posts true. The other handled outcomes report an
     * error and leave updateState unchanged.
     */
    private fun updateUser(email: String, username: String) = viewModelScope.launch {
        val result =
            repository.updateUser(email = email, username = username, )

        if (result is AresResponse.Success) {
            cacheManager.writeObject("userData", result.result.data)
            _updateState.postValue(true)
        } else if (result is AresResponse.Exception) {
            onRequestError(result.exception)
        } else if (result is AresResponse.NetworkError) {
            onRequestError()
        }
    }

    // Gives each processor, earliest available first, the four longest remaining tasks
    // and returns the latest finishing time.
    fun minTime(processorTime: Array<Int>, taskTime: Array<Int>) : Int {

        val sortedProcessorTimes  = processorTime.sortedArray()
        val sortedTaskTimes = taskTime.sortedArray()

        var max = 0
        var takenTasks = 0

        // Each processor takes exactly four tasks.
        var taskCount = 4

        for (processorStart in sortedProcessorTimes) {
            for (tasks in 0 until  taskCount){
                // takenTasks runs across all processors, so needs taskTime.size >= 4 * processorTime.size
                // or the index goes negative. Example: processors [8,10], tasks [2,2,3,1,8,7,4,5];
                // 8 takes 8,7,5,4 (16) and 10 takes 3,2,2,1 (13), giving 16.
                val time = processorStart + sortedTaskTimes[sortedTaskTimes.lastIndex - takenTasks++]
                if(time > max){
                    max = time
                }
            }
        }

        return max

    }

    private fun getProfile() = viewModelScope.launch {

        val result = repository.getProfile()

        if (result is AresResponse.Success) {
            _userData.postValue(result.result.data)
        } else if (result is AresResponse.Exception) {
            onRequestError(result.exception)
        } else if (result is AresResponse.NetworkError) {
            onRequestError()
        }
    }

    // Keeps reloading the profile until the cached user has a verified email.
    fun updateData(){
        // Each pass launches a new coroutine instead of looping, and viewModelScope cancels the
        // chain when the view model is cleared.
        viewModelScope.launch{
            delay(UPDATE_DELAY)
            val user = cacheManager.readObject<User>("userData",User::class.java)
            // A missing cache entry also triggers a reload. getProfile here only posts to
            // userData, and polling stops once the cached user is verified.
            if(user == null || !user.is_email_verified) {
                getProfile()
                updateData()
            }
        }
    }

}
