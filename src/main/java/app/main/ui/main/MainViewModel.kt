/*
 * Drives the main camera-and-translate screen. It crops a captured frame to a selection rectangle,
 * sends it as a Base64 request to the repository for object or text recognition, and posts either
 * the result or an error outcome to LiveData that the UI observes. Clicks arrive as methods that
 * either call the MainFragmentNavigator or flip LiveData flags. The outside flag and the private
 * isCaptureClicked flag are shared across these paths: capture, gallery and settings set them, and
 * the recognition success and error handlers clear them. Source and target languages live in the
 * cache; init reconciles them once at construction, and the chooser methods write them back.
 */
package app.main.ui.main

import android.graphics.Bitmap
import android.graphics.Rect
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.main.base.BaseViewModel
import app.main.data.model.RECOGNITION_TYPE_OBJECT
import app.main.data.model.RECOGNITION_TYPE_TEXT
import app.main.data.model.RecognitionTypes
import app.main.data.model.request.RecognizeDataRequest
import app.main.data.model.response.BaseResponse
import app.main.data.model.response.ErrorResponse
import app.main.data.model.response.Language
import app.main.data.model.response.Localization
import app.main.data.model.response.RecognizedResponseData
import app.main.data.network.AresResponse
import app.main.data.repositories.Repository
import app.main.utils.DeviceUtils
import app.main.utils.cache.Cache
import app.main.utils.extension.toBase64String
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import kotlinx.coroutines.launch
import retrofit2.HttpException
import java.net.ProtocolException
import kotlin.math.abs

class MainViewModel(
    gson: Gson,
    private val cache: Cache,
    private val deviceUtils: DeviceUtils,
    private val repository: Repository
) :
    BaseViewModel(gson) {

    companion object {
        /**
         * HTTP status codes that onRequestError branches on; any other status falls through to the
         * generic error-message path.
         */
        const val NOT_ACCEPTABLE = 406
        const val NOT_DETECTED = 420
    }


    /**
     * Set only on a successful object recognition; a null result array is posted as an empty
     * array, so this path never posts null.
     */
    val recognizeObjectResponse = MutableLiveData<Array<RecognizedResponseData>>()
    val recognizeTextResponse = MutableLiveData<RecognizedResponseData>()

    val isSettingsClicked = MutableLiveData<Boolean>()
    /**
     * True from the moment an image is cropped or sent until clearImage resets it on an error
     * path.
     */
    val isImageCaptured = MutableLiveData(false)

    lateinit var mainFragmentNavigator: MainFragmentNavigator
    /**
     * Both language getters read the cache on every access rather than holding a value here.
     */
    val translationSource
        get() = cache.getTranslationSource()

    val translationTarget
        get() = cache.getTranslationTarget()

    private val _recognitionType = MutableLiveData(0)
    val recognitionType: LiveData<Int>
        get() = _recognitionType

    private val _isLanguageChooserToggled = MutableLiveData(false)
    val isLanguageChooserToggled: LiveData<Boolean>
        get() = _isLanguageChooserToggled

    /**
     * Seeded once from the cache at construction; toggles post here and are not written back to
     * the cache by this class.
     */
    private val _autoPlay = MutableLiveData(cache.isAutoTalkActive)
    val autoPlay: LiveData<Boolean>
        get() = _autoPlay
    val localization: LiveData<Localization>
        get() = cache.localization
    /**
     * A null value counts as off, so the first toggle from an unset state posts true.
     */
    fun toggleAutoPlay() {
        _autoPlay.postValue(autoPlay.value != true)
    }

    val title = MutableLiveData<String>()

    var selectImageGallery = false


    var requestCode = 0
    /**
     * Set true when the gallery, settings, a crop or a send starts, and reset to false by the
     * error handlers; while it is true, onSelectImageFromGalleryClicked and onSettingsClicked
     * return early.
     */
    val outside = MutableLiveData(false)
    /**
     * Raised by onCaptureImageClicked and lowered only when a recognition request succeeds or an
     * onRequestError overload runs, so settings stay blocked for the whole request.
     */
    private var isCaptureClicked = false
    val storagePermissionRequested = MutableLiveData(false)
    val resetFrame = MutableLiveData(false)
    var dontShowAdsBeforeLandingDialog = false
    var dontShowScanOncesiAdsForLanding = false
    val openLandingForDaily = MutableLiveData<ErrorResponse>()
    val openLandingForKeywords = MutableLiveData<ErrorResponse>()
    var landingGoingToBeShown = false
    val readyToPlay = MutableLiveData(false)
    val playIconVisibility = MutableLiveData(0)
    /**
     * Follows translationTarget and emits only its language code, or null when no target is set.
     */
    val languageToSpeak = translationTarget.map { it?.language }
    val textToPronounce = MutableLiveData("")
    val stopSpeaking = MutableLiveData(false)

    /**
     * Read once at construction, so later changes in the cache are not reflected here.
     */
    val isPro = cache.isPro()
    val toggleEnabled = MutableLiveData(0)
    var cameraOpen = MutableLiveData(false)
    var opening = true
    var languageChooserType: LanguageSelectBottomSheetDialogFragment.Translation? = null
    val showHelp = MutableLiveData(false)
    /**
     * Flags the capture before asking the navigator, and marks the image as camera-sourced rather
     * than gallery-sourced.
     */
    fun onCaptureImageClicked() {
        isCaptureClicked = true
        mainFragmentNavigator.captureImage()
        selectImageGallery = false
    }
    fun onFlashClicked() {
        mainFragmentNavigator.toggleFlash()
    }
    fun onSelectImageFromGalleryClicked() {
        // The early return keeps a second tap from opening the picker again while outside is
        // already true.
        if (outside.value == true) return
        mainFragmentNavigator.selectImageFromGallery()
        outside.postValue(true)
        selectImageGallery = true
    }

    fun onCameraChangeClicked() {
        mainFragmentNavigator.toggleCamera()
    }

    fun onSettingsClicked() {
        if (outside.value == true || isCaptureClicked) return
        isSettingsClicked.postValue(true)
        outside.postValue(true)
    }

    fun clearImage() {
        isImageCaptured.postValue(false)
    }

    fun requestCameraPermission() {
        mainFragmentNavigator.onCameraPermissionRequested(true)
    }

    /**
     * Maps rect from view coordinates to bitmap pixels by scaling each axis with the
     * bitmap-to-view ratio. For example, a bitmap 1080 pixels wide shown 540 wide gives widthRatio
     * 2.0, so a rect from left 100 to right 300 becomes x 200 with width 400.
     */
    fun croppedImage(bitmap: Bitmap, rect: Rect, width: Int, height: Int): Bitmap {
        isImageCaptured.postValue(true)
        outside.postValue(true)
        val widthRatio = bitmap.width.toFloat() / width
        val heightRatio = bitmap.height.toFloat() / height
        val absWidth = abs(rect.right - rect.left)
        val absHeight = abs(rect.bottom - rect.top)
        var croppedBitmap = bitmap
        // If createBitmap rejects the scaled region with IllegalArgumentException, the ratios and
        // sizes are logged as crash keys and the uncropped bitmap is returned instead.
        try {
            croppedBitmap = Bitmap.createBitmap(
                bitmap,
                (rect.left * widthRatio).toInt(),
                (rect.top * heightRatio).toInt(),
                (absWidth * widthRatio).toInt(),
                (absHeight * heightRatio).toInt()
            )
        }
        catch (e: IllegalArgumentException) {
            FirebaseCrashlytics.getInstance().setCustomKey("width_ratio", widthRatio)
            FirebaseCrashlytics.getInstance().setCustomKey("height_ratio", heightRatio)
            FirebaseCrashlytics.getInstance().setCustomKey("width", absWidth)
            FirebaseCrashlytics.getInstance().setCustomKey("height", absHeight)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
            return croppedBitmap

    }

    /**
     * Crops the same way as croppedImage, falling back to the whole bitmap when the region is
     * rejected, then encodes it and picks the repository call by recognitionType. A
     * recognitionType matching neither constant sends no request but still shows and hides
     * loading. The callback runs only on success, after the response is posted.
     */
    fun sendImageToServer(
        target: String,
        source: String,
        @RecognitionTypes recognitionType: String,
        bitmap: Bitmap,
        rect: Rect,
        width: Int,
        height: Int,
        callback: () -> Unit = {}
    ) {
        isImageCaptured.postValue(true)
        outside.postValue(true)
        val widthRatio = bitmap.width.toFloat() / width
        val heightRatio = bitmap.height.toFloat() / height
        val absWidth = abs(rect.right - rect.left)
        val absHeight = abs(rect.bottom - rect.top)
        val croppedBitmap = try {
            Bitmap.createBitmap(
                bitmap,
                (rect.left * widthRatio).toInt(),
                (rect.top * heightRatio).toInt(),
                (absWidth * widthRatio).toInt(),
                (absHeight * heightRatio).toInt()
            )
        } catch (e: IllegalArgumentException) {
            FirebaseCrashlytics.getInstance().setCustomKey("width_ratio", widthRatio)
            FirebaseCrashlytics.getInstance().setCustomKey("height_ratio", heightRatio)
            FirebaseCrashlytics.getInstance().setCustomKey("width", absWidth)
            FirebaseCrashlytics.getInstance().setCustomKey("height", absHeight)
            FirebaseCrashlytics.getInstance().recordException(e)
            bitmap
        }
        val recognizeDataRequest = RecognizeDataRequest(
            target,
            source,
            recognitionType,
            croppedBitmap.toBase64String()
        )
        // hideLoading runs after the when, whichever AresResponse case was handled.
        viewModelScope.launch {
            showLoading()
            when (recognitionType) {
                RECOGNITION_TYPE_OBJECT -> {
                    val result = repository.recognizeObjectRequest(recognizeDataRequest)
                    when (result) {
                        is AresResponse.Success -> {
                            recognizeObjectResponse.postValue(result.result ?: arrayOf())
                            outside.postValue(true)
                            callback()
                            // Clearing the flag here, after the callback, re-enables settings once
                            // the result is delivered.
                            isCaptureClicked = false
                        }
                        is AresResponse.NetworkError -> onRequestError()
                        is AresResponse.Exception -> onRequestError(result.exception)
                    }
                }
                RECOGNITION_TYPE_TEXT -> {
                    val result = repository.recognizeTextRequest(recognizeDataRequest)
                    when (result) {
                        is AresResponse.Success -> {
                            recognizeTextResponse.postValue(result.result)
                            outside.postValue(true)
                            callback()
                            isCaptureClicked = false
                        }
                        is AresResponse.NetworkError -> onRequestError()
                        is AresResponse.Exception -> onRequestError(result.exception)
                    }
                }
            }
            hideLoading()
        }
    }

    /**
     * Each error overload ends by clearing isCaptureClicked, so a failed request does not leave
     * settings blocked.
     */
    override fun onRequestError() {
        super.onRequestError()
        isCaptureClicked = false
    }

    override fun onRequestError(errorString: String) {
        super.onRequestError(errorString)
        isCaptureClicked = false
    }

    /**
     * Routes failures by kind. HTTP errors are decoded by status code, ProtocolException shows
     * help the same way a non-detection does, and anything else goes to the base handler. Every
     * path clears isCaptureClicked at the end.
     */
    override fun onRequestError(throwable: Throwable) {
        if (throwable is HttpException) {
            val errorResponse = throwable.response()
            // The error body is read once here; it is null when the response or its body is
            // absent, and Gson then yields null.
            val errorBody = errorResponse?.errorBody()?.string()
            when (throwable.code()) {
                NOT_ACCEPTABLE -> {
                    // A body that does not parse as ErrorResponse is recorded and treated as null,
                    // which leads to the generic error branch.
                    val error = try {
                        gson.fromJson(errorBody, ErrorResponse::class.java)
                    } catch (t: Throwable) {
                        FirebaseCrashlytics.getInstance().recordException(t)
                        null
                    }
                    when {
                        error == null -> {
                            onRequestError()
                            outside.postValue(false)
                            clearImage()
                        }
                        // The two limit errors open a landing screen instead of showing a message,
                        // and leave outside unchanged. Any other error value under 406 posts
                        // nothing beyond the flag reset at the end.
                        error.error == "TAKE_PHOTO_LIMIT" -> {
                            openLandingForDaily.postValue(error)
                            clearImage()
                        }
                        error.error == "INPUT_MAX_LENGTH_TRANSLATE_TEXT" -> {
                            openLandingForKeywords.postValue(error)
                            clearImage()
                        }
                    }
                }
                // Status 420 shows help rather than an error message, and releases outside so the
                // user can try again.
                NOT_DETECTED -> {
                    showHelp.postValue(true)
                    outside.postValue(false)
                    clearImage()
                }
                else -> {
                    // Tries to pull meta.errorMessage from a BaseResponse body; a parse failure
                    // records the raw body as a crash key before falling back to the generic
                    // message.
                    val error = try {
                        gson.fromJson(
                            errorBody,
                            BaseResponse::class.java
                        )?.meta?.errorMessage
                    } catch (t: Throwable) {
                        errorBody?.run {
                            FirebaseCrashlytics.getInstance().setCustomKey("response", errorBody)
                        }
                        FirebaseCrashlytics.getInstance().recordException(t)
                        null
                    }
                    if (error == null) onRequestError() else onRequestError(error)
                    outside.postValue(false)
                    clearImage()
                }
            }
        }
        else if(throwable is ProtocolException) {
            // Handled exactly like a 420 response.
            showHelp.postValue(true)
            outside.postValue(false)
            clearImage()
        }
        else {
            super.onRequestError(throwable)
            outside.postValue(false)
            clearImage()
        }
        isCaptureClicked = false

    }

    fun onClickSourceLanguage() {
        // The chooser type decides in onLanguageSelected whether the picked language becomes the
        // source or the target.
        languageChooserType = LanguageSelectBottomSheetDialogFragment.Translation.FROM
        // Posting only when the flag is not already true avoids re-emitting to observers while the
        // chooser is open.
        if (isLanguageChooserToggled.value != true) _isLanguageChooserToggled.postValue(true)
    }

    fun onClickTargetLanguage() {
        languageChooserType = LanguageSelectBottomSheetDialogFragment.Translation.TO

        if (isLanguageChooserToggled.value != true) _isLanguageChooserToggled.postValue(true)
    }

    /**
     * Every selection is added to recent languages; with no chooser type set, only the recents
     * change. The chooser flag is then lowered unless it is already false.
     */
    fun onLanguageSelected(language: Language) {
        cache.addRecentLanguages(language)
        when (languageChooserType) {
            LanguageSelectBottomSheetDialogFragment.Translation.FROM -> {
                cache.lastTranslationSource = language
            }
            LanguageSelectBottomSheetDialogFragment.Translation.TO -> {
                cache.lastTranslationTarget = language
            }
            else -> {}
        }
        if (isLanguageChooserToggled.value != false) _isLanguageChooserToggled.postValue(false)
    }

    fun onCheckedChanged(i: Int) {
        _recognitionType.postValue(i)
    }

    fun switchTranslationLanguages() {
        // Holding the old source first keeps it from being lost once the source is overwritten
        // with the target.
        val temp = translationSource.value
        cache.lastTranslationSource = translationTarget.value
        cache.lastTranslationTarget = temp
    }

    fun requestStoragePermission() {
        storagePermissionRequested.postValue(true)

    }

    init {
        // Resolve the stored languages against the current list, or pick defaults from the device locale
        var lastSource = cache.lastTranslationSource
        var lastTarget = cache.lastTranslationTarget
        // If cache.languages is null, the values read above are written back unchanged, and a null
        // one is skipped.
        viewModelScope.launch {
            cache.languages?.run {
                if(lastSource == null || lastTarget == null ) {

                    forEach { language ->
                        if (language.language == deviceUtils.local && lastSource == null) {
                            lastSource = language
                        }
                        // Only a missing side is filled. Source becomes the entry matching the
                        // device locale, and target becomes English, or Spanish when the locale is
                        // already English. For example, locale "de" gives German to English, and
                        // locale "en" gives English to Spanish.
                        if (lastTarget == null && ((deviceUtils.local != "en" && language.language == "en") || (deviceUtils.local == "en" && language.language == "es")))
                            lastTarget = language
                    }
                }
                else {
                    // With both stored, each is swapped for the entry in the current list with the
                    // same language code, so later reads use the list's objects. If source and
                    // target share a code, only the source is replaced, because when takes the
                    // first matching branch.
                    forEach { language ->
                        when (language.language) {
                            lastSource?.language -> {
                                lastSource = language
                            }
                            lastTarget?.language -> {
                                lastTarget = language
                            }
                        }
                    }
                }
            }
            // A side that is still null, such as when the list has no entry for the locale, is
            // left unwritten.
            lastSource?.run { cache.lastTranslationSource = this }
            lastTarget?.run { cache.lastTranslationTarget = this }
        }
    }
    fun languageChooserClosed() {
        // Unlike onLanguageSelected, this posts false unconditionally.
        _isLanguageChooserToggled.postValue(false)
    }
    fun setRecognitionType(type: Int) {
        // Same effect as onCheckedChanged; both post the given index without any range check.
        _recognitionType.postValue(type)
    }

    fun setAutoPlay(enabled : Boolean) {
        _autoPlay.postValue(enabled)
    }
}
