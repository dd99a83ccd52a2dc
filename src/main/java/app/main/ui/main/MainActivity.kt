/*
 * Hosts the main screen. It wires navigation, relays MainViewModel LiveData into dialogs, screen
 * changes and speech, and owns one TextToSpeech engine for the activity's lifetime. Each onResume
 * brings the engine up again, and loadTtsLanguage then sets readyToPlay, which gates every
 * playPronunciation request. An app-start callback registered in onCreate and removed in onDestroy
 * decides whether to show the landing screen or open Desk360. Back presses on the main destination
 * need a second press within two seconds to exit. A rate-us dialog runs registered listeners when
 * it is destroyed.
 */
package app.main.ui.main

import android.content.Intent
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.navigation.NavController
import androidx.navigation.findNavController
import app.main.R
import app.main.base.BaseActivity
import app.main.base.BaseNavigator
import app.main.data.model.User
import app.main.databinding.ActivityMainBinding
import app.main.ui.main.recognitionResult.ResultActions
import app.main.ui.rateUs.RateUsDialog
import app.main.ui.settings.SettingsActivity
import app.main.ui.splash.SplashActivity
import app.main.ui.user.loginbase.LoginBaseFragment
import app.main.utils.AppListener
import app.main.utils.Desk360Helper
import app.main.utils.DeviceUtils
import app.main.utils.extension.addObserverAndShow
import app.main.utils.extension.dialogBuilder
import app.main.utils.extension.dismissSafely
import app.main.utils.extension.snackBar
import app.main.utils.log
import com.teldetro.ares.auth.Auth
import com.teldetro.ares.helper.mobileCountryCode
import com.teldetro.ares.network.NetworkFactory
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import manager.zotlo.models.ZotloUserProperties
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.system.exitProcess

class MainActivity : BaseActivity<ActivityMainBinding>(), IMainActivity, BaseNavigator {


    override fun getLayoutResId() = R.layout.activity_main
    /**
     * Assigned from binding.root in onCreate; as a lateinit, reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var view: View

    private lateinit var navController: NavController
    private val networkFactory: NetworkFactory by inject()
    val mainViewModel: MainViewModel by viewModel()

    /**
     * Null until the first onResume creates the engine, and set back to null by killTTS in
     * onDestroy.
     */
    var tts: TextToSpeech? = null
    /**
     * Set only by the utterance listener callbacks, and combined with the engine's own flag in
     * isSpeaking().
     */
    private var isSpeaking = false
    private val deviceUtils: DeviceUtils by inject()
    /**
     * Records in onPause whether the loading dialog was showing, so onResume can close a dialog
     * left open when loading ended while paused.
     */
    private var lastLoadingState = false

    //a second back press within two seconds exits the app
    private var doubleBackToExitPressedOnce = false
    /**
     * The pending coroutine that clears the double-back flag; each first press cancels and
     * replaces it.
     */
    private var exitControl: Deferred<Unit>? = null

    private var notificationCampaign = false
    private val appListener: AppListener by inject()
    private val desk360Helper: Desk360Helper by inject()

    /**
     * Run when the rate-us dialog is destroyed; filled through add/removeOnScreenVisibleListener.
     */
    private val dialogDismissListeners = arrayListOf<() -> Unit>()

    /**
     * Int.MIN_VALUE means no init result yet, which matches neither SUCCESS nor ERROR;
     * createTTSInstance builds a new engine only when tts is null or this equals ERROR.
     */
    private var lastTtsStatus = Int.MIN_VALUE


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Auth is initialised before any other setup, so onActivityResult can hand it results
        // later.
        Auth.init(networkFactory)
        view = binding.root
        binding.lifecycleOwner = this
        navController = findNavController(R.id.vFragmentContainer)
        initializeObservers()
        // Registered once per activity instance and removed in onDestroy, so a finished instance
        // no longer reacts to app starts.
        appListener.onAppStartsListeners.add(onAppStarts)
        updateZottoData()

    }


    private fun updateZottoData() {
        val adid = deviceId
        val countryCode = mobileCountryCode(this)
        // With no cached user, or a user without an email, an empty string is sent.
        val userEmail = cacheManager.readObject("userData", User::class.java)?.email ?: ""
        val zotloUserProperties = ZotloUserProperties(
            adid,
            countryCode,
            "",
            email = userEmail
        )
        aresLanding.setZotloUserProperties(zotloUserProperties)


    }

    /**
     * Example: outside false, a request code other than PICK_PHOTO, the background-to-foreground
     * setting true, isPro not true and a target other than Desk360Deeplink make landingCondition
     * true. A non-empty notification campaign alone makes it true, even for pro users. The landing
     * is skipped while languageChanged is set. Desk360 is opened only when no landing is shown.
     */
    private val onAppStarts: () -> Unit = {
        val showLandingOnResume =
            mainViewModel.outside.value == false &&
                    mainViewModel.requestCode != HomeFragment.PICK_PHOTO_REQUEST_CODE &&
                    cache.settings?.landing_is_background_to_foreground_android == true
        log("showLandingOnResume: $showLandingOnResume")
        notificationCampaign = cache.notificationCampaign.isNotEmpty()
        val landingConditionForResume =
            showLandingOnResume && mainViewModel.isPro.value != true && cache.target != "Desk360Deeplink"
        val landingCondition = landingConditionForResume || notificationCampaign
        log("landingCondition: $landingCondition")
        mainViewModel.landingGoingToBeShown = landingCondition
        if (landingCondition && !cache.languageChanged)
            showLanding("BackgroundToForeground")
        else if (cache.target == "Desk360Deeplink") {
            desk360Helper.startDesk360(this, cache.targetId)
            // Clearing the target and its id keeps a later app start from opening Desk360 again.
            cache.target = ""
            cache.targetId = ""
        }
        log("${cache.target} ${cache.targetId}", "desk360")
        cache.languageChanged = false
    }

    private var showAdAfterSplash = false

    /**
     * Every observer is bound to this activity's lifecycle; called once from onCreate.
     */
    private fun initializeObservers() {
        val settingsClicked = mainViewModel.isSettingsClicked
        settingsClicked.observe(this, Observer {
            if (it) {
                startActivity(Intent(this, SettingsActivity::class.java))
            }
        })

        mainViewModel.errorMessage.observe(this, Observer {
            if (it != null)
                showError(it)
            else
                hideError()
        })
        mainViewModel.loadingVisibility.observe(this, Observer {
            if (it)
                showProgressDialog(false)
            else
                closeProgressDialog()
        })

        // The splash screen is started and this instance is finished, so the old main screen does
        // not stay on the back stack.
        mainViewModel.restartActivity.observe(this, Observer {
            if (it) {
                startActivity(Intent(this, SplashActivity::class.java))
                finish()
            }
        })
        mainViewModel.textToPronounce.observe(this, Observer {
            if (!it.isNullOrBlank())
                playPronunciation(it)
        })
        mainViewModel.languageToSpeak.observe(this, Observer {
            if (it != null) {
                // readyToPlay is set to false first, so playPronunciation ignores requests until
                // loadTtsLanguage posts true for the new language.
                mainViewModel.readyToPlay.postValue(false)
                loadTtsLanguage(it)
            }
        })
        // A result that asks for it shows the rate-us dialog.
        mainViewModel.recognizeTextResponse.observe(this) { if (it?.showRateUsAlert == true) showRateUs() }
        // The response is a list; one item with showRateUsAlert is enough.
        mainViewModel.recognizeObjectResponse.observe(this) { if (it?.any { data -> data.showRateUsAlert } == true) showRateUs() }
        val stopSpeaking = mainViewModel.stopSpeaking
        stopSpeaking.observe(this, Observer {
            if (it) {
                tts?.stop()
                // Resetting to false lets a later true stop speech again, and a replayed value on
                // re-observation does nothing.
                stopSpeaking.postValue(false)
            }
        })
    }

    override fun onLandingClosed() {
        super.onLandingClosed()
        showAdAfterSplash = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Auth gets the result first; when it reports the result as handled, nothing else runs.
        if (Auth.onActivityResult(requestCode, resultCode, data)) return
        // Falls back to an empty language string when none is set.
        onLanguageInstallResult(requestCode, resultCode, mainViewModel.languageToSpeak.value ?: "")

    }

    override fun onPause() {
        lastLoadingState = mainViewModel.loadingVisibility.value == true
        // Speech stops whenever the activity leaves the foreground.
        tts?.stop()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        log("main activity resumed")
        // A device locale that differs from the cached language marks languageChanged and restarts
        // through the splash screen.
        if (deviceUtils.local != cache.language) {
            cache.languageChanged = true
            finish()
            startActivity(Intent(this, SplashActivity::class.java))
        } else
            cache.languageChanged = false
        // Loading was showing at pause and has ended since, so the captured-image flag is reset
        // and the dialog closed.
        if (mainViewModel.loadingVisibility.value != true && lastLoadingState) {
            mainViewModel.isImageCaptured.postValue(false)
            closeProgressDialog()
        }
        mainViewModel.setAutoPlay(cache.isAutoTalkActive)
        // Runs on every resume; an existing engine is reused unless its last status was ERROR.
        initializeTTS()
        notificationCampaign = false

        // A one-shot flag, cleared before navigating so the login screen opens only once.
        if (cache.openRegister) {
            cache.openRegister = false
            LoginBaseFragment.fromMain = true
            navController.navigate(R.id.action_mainFragment_to_loginBaseFragment)
        }
    }

    /**
     * On SUCCESS the language of the last translation target is loaded, or an empty string when
     * there is none; any other status hides the play icon.
     */
    private fun initializeTTS() = lifecycleScope.launch {
        lastTtsStatus = createTTSInstance()
        log("tts status: $lastTtsStatus")
        if (lastTtsStatus == TextToSpeech.SUCCESS)
            loadTtsLanguage(cache.lastTranslationTarget?.language ?: "")
        else
            mainViewModel.playIconVisibility.postValue(View.GONE)
    }

    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp() || super.onSupportNavigateUp()
    }


    // detect double back button click to exit main page
    override fun onBackPressed() {
        // Only the main destination uses double-back. A first press sets the flag, shows the
        // warning and starts a 2000 ms timer. A second press inside that window pops the back
        // stack, calls super and ends the process with exitProcess(0). Other destinations keep the
        // default behaviour.
        if (navController.currentDestination?.id == R.id.mainFragment) {
            if (doubleBackToExitPressedOnce) {
                navController.popBackStack()
                super.onBackPressed()
                exitProcess(0)
            }
            this.doubleBackToExitPressedOnce = true;
      snackBar(
                cache.localization.map {
                    it?.let { localization ->
                        localization.txtPressBackWarning
                    }.toString()
                }, -1)

            exitControl?.cancel()
            // Because the previous timer is cancelled, the window always counts 2000 ms from the
            // latest press.
            exitControl = lifecycleScope.async {
                delay(2000)
                doubleBackToExitPressedOnce = false
                exitControl = null
            }
        } else
            super.onBackPressed()
    }

    override fun setTitle(title: CharSequence?) {
        // Only the action bar title changes; with no action bar, nothing happens.
        supportActionBar?.title = title
    }

    override fun onDestroy() {
        appListener.onAppStartsListeners.remove(onAppStarts)
        closeProgressDialog()
        // Stops and shuts down the engine after the listener is removed and the dialog closed.
        killTTS()
        super.onDestroy()
    }

    override fun addOnScreenVisibleListener(listener: () -> Unit) {
        dialogDismissListeners.add(listener)
    }

    override fun removeOnScreenVisibleListener(listener: () -> Unit) {
        dialogDismissListeners.remove(listener)
    }

    /**
     * True only while a rate-us dialog reference is held, from show until that dialog's
     * ON_DESTROY.
     */
    override fun isADialogShowing() = rateUs != null

    private var rateUs: RateUsDialog? = null

    /** Once the dialog is gone, the screen is visible again and its listeners run. */
    private fun showRateUs() {
        // A second request while one dialog exists is ignored, so dialogs never stack.
        if (rateUs != null) return
        rateUs = RateUsDialog().also {
            it.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    rateUs = null
                    // The list is copied first, so a listener that removes itself while running
                    // does not change the list being iterated.
                    dialogDismissListeners.toList().forEach { listener -> listener() }
                }
            })
            it.show(supportFragmentManager, "RateUsDialog")
        }
    }

    /**
     * Suspends until a status is known. A new engine resumes the coroutine from its init callback;
     * an existing one resumes at once with the cached status. The progress listener is set again
     * in both cases, and its callbacks forward start and stop to ttsListener and keep isSpeaking
     * in step.
     */
    private suspend fun createTTSInstance(): Int {
        return suspendCoroutine { continuation ->

            // Either TTS is not initialized or engine is not loaded
            if (tts == null || lastTtsStatus == TextToSpeech.ERROR) {
                // Create new TTS instance with selected TTS engine
                tts = TextToSpeech(
                    this,
                    { continuation.resume(it) },
                    deviceUtils.getTtsPackageName()
                )
            } else {
                // Initialize TTS instance with last known `status` if it's still good to be used
                continuation.resume(lastTtsStatus)
            }

            // Set (or reset) TTS listener
            tts?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onDone(utteranceId: String?) {
                    ttsListener?.onStopPlaying()
                    isSpeaking = false
                }

                override fun onError(utteranceId: String?) {
                    ttsListener?.onStopPlaying()
                    isSpeaking = false
                }

                override fun onStop(utteranceId: String?, interrupted: Boolean) {
                    ttsListener?.onStopPlaying()
                    isSpeaking = false
                }

                override fun onStart(utteranceId: String?) {
                    ttsListener?.onStartPlaying()

                    isSpeaking = true
                }
            })
        }
    }

    /**
     * LANG_AVAILABLE sets the language, readyToPlay true and the icon visible; an
     * IllegalStateException there sets readyToPlay false and the icon INVISIBLE. LANG_MISSING_DATA
     * asks to install voice data. Any other result, or a null engine, hides the icon with GONE.
     */
    private fun loadTtsLanguage(language: String) {
        val ttsLanguage = Locale(language)
        val result = tts?.isLanguageAvailable(ttsLanguage)
        if (result != null && result == TextToSpeech.LANG_AVAILABLE) {
            log("language available")
            try {

                tts?.setLanguage(ttsLanguage)
                mainViewModel.readyToPlay.postValue(true)
                mainViewModel.playIconVisibility.postValue(View.VISIBLE)
            } catch (exception: IllegalStateException) {
                mainViewModel.readyToPlay.postValue(false)
                mainViewModel.playIconVisibility.postValue(View.INVISIBLE)
            }
        } else if (result != null && result == TextToSpeech.LANG_MISSING_DATA) {

            // The message comes from the localization LiveData and is passed along with that
            // LiveData to addObserverAndShow.
            val localizedMessage =
                cache.localization.map { it?.confirmLanguageInstall.toString() }
            dialogBuilder()
                .setMessage(localizedMessage.value)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    val intent = Intent()
                    intent.action = TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA
                    // The request code must match the check in onLanguageInstallResult. Otherwise
                    // the install outcome is never handled.
                    startActivityForResult(intent, ResultActions.LANGUAGE_INSTALL_REQUEST)
                }
                .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                    dialog.dismissSafely()
                }
                .addObserverAndShow(this, localizedMessage)
        } else {
            //text to speech is not available here
            mainViewModel.playIconVisibility.postValue(View.GONE)
        }

    }

    private fun playPronunciation(text: String) {
        log("ready to play: ${mainViewModel.readyToPlay.value}")
        // Requests made before readyToPlay is true are dropped.
        if (mainViewModel.readyToPlay.value == true) {
            log("is speaking: ${tts?.isSpeaking}")

            // Acts as a toggle: a request made while speech is playing stops it instead of
            // speaking the new text.
            if (isSpeaking())
                tts?.stop()
            else {
                val params = bundleOf(
                    TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID to "ResultActions"
                )
                // QUEUE_FLUSH drops anything queued. The same utterance id goes in the params
                // bundle and in the id argument.
                tts?.speak(text, TextToSpeech.QUEUE_FLUSH, params, "ResultActions")
            }
        }
    }

    /**
     * Handles only LANGUAGE_INSTALL_REQUEST. CHECK_VOICE_DATA_PASS reloads the language, and
     * result code 0 shows the not-installed message. Any other code does nothing.
     */
    override fun onLanguageInstallResult(requestCode: Int, resultCode: Int, language: String) {
        if (requestCode == ResultActions.LANGUAGE_INSTALL_REQUEST) {
            when (resultCode) {
                TextToSpeech.Engine.CHECK_VOICE_DATA_PASS -> {
                    //Language install
                    loadTtsLanguage(language)
                }
                0 -> {
                    val localizedData =
                        cache.localization.map { it?.languageNotInstalled.toString() }
                    dialogBuilder()
                        .setMessage(localizedData.value)
                        .setPositiveButton(android.R.string.ok) { dialog, _ ->
                            dialog.dismissSafely()
                        }
                        .addObserverAndShow(this, localizedData)
                }
            }
        }
    }


    private fun killTTS() {
        tts?.stop()
        tts?.shutdown()
        // With tts null, the next createTTSInstance builds a new engine whatever lastTtsStatus
        // holds.
        tts = null
    }

    /**
     * A single slot: setTTSListener replaces any earlier listener.
     */
    private var ttsListener: IMainActivity.TTSListener? = null

    /**
     * True only when both the listener-driven flag and the engine report speech.
     */
    private fun isSpeaking() = isSpeaking && tts?.isSpeaking == true

    override fun setTTSListener(ttsListener: IMainActivity.TTSListener) {
        this.ttsListener = ttsListener
    }

    override fun removeTTSListener() {
        ttsListener = null
    }

    override fun onPurchaseCompleted() {
        super.onPurchaseCompleted()
        // postValue makes observers of isPro(), which returns this same LiveData, see pro status.
        mainViewModel.isPro.postValue(true)
    }


    override fun isPro(): LiveData<Boolean> {
        return mainViewModel.isPro
    }

}
