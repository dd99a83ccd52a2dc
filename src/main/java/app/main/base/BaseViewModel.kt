/*
 * Turns request callbacks into LiveData state for a loading indicator, an error message and an
 * activity-restart flag. onRequestStart shows loading and clears any earlier error,
 * onRequestFinish hides it, and each onRequestError overload posts the text to show. Every update
 * uses postValue, so callbacks may arrive on any thread, and rapid updates can coalesce so
 * observers see only the last value.
 */
package app.main.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.main.R
import app.main.data.model.response.BaseResponse
import app.main.data.model.response.ErrorResponse
import app.main.utils.ResourceUtil
import app.main.utils.extension.SubscriptionListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import org.koin.core.KoinComponent
import org.koin.core.inject
import retrofit2.HttpException

abstract class BaseViewModel(protected val gson: Gson) : ViewModel(),
    SubscriptionListener, KoinComponent {

    private val _loadingVisibility = MutableLiveData(false)
    val loadingVisibility: LiveData<Boolean> get() = _loadingVisibility

    private val _restartActivity = MutableLiveData(false)
    val restartActivity: LiveData<Boolean> get() = _restartActivity

    /**
     * Null means there is no error to show; onRequestStart posts null so a stale message is
     * cleared before each request.
     */
    val _errorMessage = MutableLiveData<String?>(null)
    val errorMessage: LiveData<String?> get() = _errorMessage

    private val resourceUtil: ResourceUtil by inject()


    override fun onRequestStart() {
        _loadingVisibility.postValue(true)
        _errorMessage.postValue(null)
    }

    override fun onRequestFinish() {
        _loadingVisibility.postValue(false)
    }

    override fun onRequestError() {
        _errorMessage.postValue(resourceUtil.getString(R.string.DefaultErrorDescription))
    }

    override fun onRequestError(errorString: String) {
        _errorMessage.postValue(errorString)
    }

    /**
     * Non-HTTP failures get the default text; HTTP errors read the body and choose a parser by
     * status code, falling back to the default text whenever no message is found or parsing
     * throws.
     */
    override fun onRequestError(throwable: Throwable) {
        if (throwable is HttpException) {
            // The body may be null here; Gson returns null for null input, and the safe calls
            // below then lead to the default message.
            val errorBody = throwable.response()?.errorBody()?.string()
            when (throwable.code()) {
                403 -> { /* Forbidden: no error message is shown */
                }
                // 406 bodies are read as ErrorResponse with a top-level error field; any exception
                // while parsing is recorded and replaced by the default text.
                406 -> try {
                    val baseResponse = gson.fromJson(errorBody, ErrorResponse::class.java)
                    val errorMsg = baseResponse?.error
                    if (errorMsg != null) {
                        onRequestError(errorMsg)
                    } else {
                        onRequestError()
                    }
                } catch (e: java.lang.Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    onRequestError()
                }
                else -> try {
                    val baseResponse = gson.fromJson(errorBody, BaseResponse::class.java)
                    val errorMsg = baseResponse?.meta?.errorMessage
                    if (errorMsg != null) {
                        onRequestError(errorMsg)
                    } else {
                        onRequestError()
                    }
                } catch (e: NullPointerException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    onRequestError()
                } catch (e: IllegalStateException) {
                    // For these parse failures the raw body is attached as a Crashlytics custom
                    // key first, so the recorded exception carries the payload that failed.
                    errorBody?.let {
                        FirebaseCrashlytics.getInstance().setCustomKey("response", it)
                    }
                    FirebaseCrashlytics.getInstance().recordException(e)
                    onRequestError()
                } catch (e: JsonSyntaxException) {
                    errorBody?.let {
                        FirebaseCrashlytics.getInstance().setCustomKey("response", it)
                    }
                    FirebaseCrashlytics.getInstance().recordException(e)
                    onRequestError()
                }
            }
        } else {
            onRequestError()
        }
    }

    /**
     * Only ever posts true; nothing in this class resets the flag to false.
     */
    override fun restartActivity() {
        _restartActivity.postValue(true)
    }

    fun showLoading() {
        _loadingVisibility.postValue(true)
    }

    fun hideLoading() {
        _loadingVisibility.postValue(false)
    }
}
