/*
 * Drives the splash screen by reacting to bus events and ad-mediation callbacks, refreshing
 * localization, languages and settings, and telling the UI when it may continue. Three separate
 * signals feed a StartLock: resumeSplash finishing its work, a "LandingReady" event and
 * onHeraReady. Only when all three are set does the lock's listener post true to resumeApp. An
 * "InitResponse" event takes the cached init response, stores its token, publishes its meta and
 * data, and starts the landing component with two flags from that meta. HTTP 503 errors turn on
 * maintenanceMode instead of going through the base error handling.
 */
package app.main.ui.splash

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.main.base.BaseViewModel
import app.main.data.model.response.Data
import app.main.data.model.response.Meta
import app.main.data.network.AresResponse
import app.main.data.repositories.Repository
import app.main.utils.LanguageHelper
import app.main.utils.cache.Cache
import app.main.utils.baseLog

import com.google.gson.Gson
import com.teldetro.ares.data.model.AresModelWrapper
import com.teldetro.ares.landing.AresLanding
import com.teldetro.ares.network.AresApiCallException
import com.teldetro.aresbus.BaseAresListener

import hera.event.AdListener

import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.launch

import retrofit2.HttpException

class SplashViewModel(
    gson: Gson,
    private val aresLanding: AresLanding,
    private val cache: Cache,
    private val repository: Repository,
    private val languageHelper: LanguageHelper
) : BaseViewModel(gson), BaseAresListener, AdListener {

    private val _maintenanceMode = MutableLiveData(false)
    private val _resumeApp = MutableLiveData(false)
    private val _heraSetUserProperties = MutableLiveData(false)
    private val _initAppResponseMeta = MutableLiveData<Meta>()
    private val _initResponseData = MutableLiveData<Data>()
    val isPro = cache.isPro()
    private val startLock = StartLock()
    private var disposable = CompositeDisposable()

    init {
        // Adds the tagged event subscription to the disposable, which onCleared disposes.
        disposable.add(disposableListener("SPLASH_VIEW_MODEL"))
        addHeraObserver()
        // postValue is used because the release can be triggered from a coroutine or a callback
        // rather than a direct UI call.
        startLock.addListener {
            _resumeApp.postValue(true)
        }
    }

    val maintenanceMode: LiveData<Boolean>
        get() = _maintenanceMode

    val resumeApp: LiveData<Boolean>
        get() = _resumeApp

    val initAppResponseMeta: LiveData<Meta>
        get() = _initAppResponseMeta

    val initResponseData: LiveData<Data>
        get() = _initResponseData

    val heraSetUserProperties: LiveData<Boolean>
        get() = _heraSetUserProperties

    override fun onHeraReady() {
        super.onHeraReady()
        // This is the mediation signal, one of the three conditions StartLock waits for.
        startLock.mediationReady = true
        Log.i("ResumeAppTest:","HERA_SUBSCRIBE")
    }

    override fun onCleared() {
        super.onCleared()
        // Pairs with addHeraObserver in init so the observer does not outlive the ViewModel.
        removeHeraObserver()
        disposable.dispose()
    }

    /**
     * Event types other than the two matched here fall to else and are ignored.
     */
    override fun listener(event: Any) {
        when (event) {
            is AresApiCallException -> {
                onRequestError()
            }
            is AresModelWrapper -> {
                when (event.name) {
                    "LandingReady" -> startLock.landingReady = true
                    "referrals_channel" -> _heraSetUserProperties.postValue(true)
                    "InitResponse" -> {
                        // Values are read from cache.initResponse, not from the event. If that
                        // response or its meta is null, a null token is stored and both landing
                        // flags become false.
                        cache.setToken(cache.initResponse?.meta?.api_token)

                        _initAppResponseMeta.postValue(cache.initResponse?.meta)
                        _initResponseData.postValue(cache.initResponse?.data)
                        // Each flag is true only when the meta field is explicitly true; a missing
                        // or false field gives false.
                        aresLanding.init(
                            cache.initResponse?.meta?.kairos_enabled == true,
                            cache.initResponse?.meta?.ploutos_enabled == true
                        )
                    }
                }
            }
            else -> Unit
        }
    }

    /**
     * Localization is downloaded again only when the cached language differs from the device
     * locale. The language list is fetched every time. cache.language is then updated whatever the
     * results were, and settings are stored only on success. appLaunchFinished is set even after
     * failures, so a failed request does not by itself hold back resumeApp.
     */
    fun resumeSplash() = viewModelScope.launch {
        languageHelper.run {
            if (cache.language != deviceUtils.local) {
                baseLog("language is changed")
                val localization = repository.localization(deviceUtils.local)
                if (localization is AresResponse.Success) {
                    baseLog("new localization downloaded")
                    cache.setLocalization(localization.result, true)
                } else if (localization is AresResponse.Exception) baseLog("${localization.exception.message}")
            }

            val response = getLocalizedLanguages()
            when (response) {
                is AresResponse.Success -> {
                    saveLanguages(response.result)
                }
                is AresResponse.Exception -> onRequestError(response.exception)
                is AresResponse.NetworkError -> onRequestError()
            }
            cache.language = deviceUtils.local
            val settings = this@SplashViewModel.repository.getSettingsRequest()
            if (settings is AresResponse.Success) {
                this@SplashViewModel.cache.settings = settings.result
            }
            startLock.appLaunchFinished = true
        }
    }

    /**
     * A 503 response switches on maintenance mode and returns early. Any other status or non-HTTP
     * error goes to the base handler.
     */
    override fun onRequestError(throwable: Throwable) {
        if (throwable != null) {
            if (throwable is HttpException) {
                if (throwable.code() == 503) {
                    _maintenanceMode.postValue(true)
                    return
                }
            }
        }
        super.onRequestError(throwable)
    }

    fun savePushToken() {
        viewModelScope.launch {
            val pushToken = cache.fcmToken
            // An empty token is not sent.
            if (pushToken.isNotEmpty()) repository.sendToken(pushToken)
        }
    }

    // Runs the listeners once, when launch, landing and mediation are all ready.
    class StartLock {
        /**
         * Every setter re-checks all three flags, so the signals may arrive in any order.
         */
        var appLaunchFinished = false
            set(value) {
                field = value
                runListeners()
            }

        var landingReady = false
            set(value) {
                field = value
                runListeners()
            }

        var mediationReady = false
            set(value) {
                field = value
                runListeners()
            }

        /**
         * compareAndSet lets the listeners run at most once, even if a flag is set again after the
         * release.
         */
        private val resumed = AtomicBoolean(false)

        private val listeners = mutableSetOf<() -> Unit>()

        fun addListener(listen: () -> Unit) {
            listeners.add(listen)
        }

        private fun runListeners ()  {
            if (appLaunchFinished && landingReady && mediationReady && resumed.compareAndSet(false,true)) {
                listeners.forEach { it.invoke() }
                // Clearing drops the lambdas once they have run. A listener added after the
                // release never runs, because resumed stays true.
                listeners.clear()
            }
        }
    }
}
