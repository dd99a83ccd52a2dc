/*
 * Drives the home camera screen: it opens a camera preview, captures a snapshot or loads a gallery
 * image as the background, crops and saves it, and hands it to mainViewModel for text or object
 * recognition. Results come back through LiveData observers registered in onViewCreated. An object
 * result opens a bottom sheet, a text result navigates to a result screen, and either one
 * schedules a review action. Opening the camera depends on a permission flow that tries the system
 * request once, then falls back to CameraPermissionDialogFragment or app settings. Hera ad
 * callbacks are woven through this: a gallery pick is held until its interstitial closes or fails,
 * and two AtomicBoolean flags decide which interstitial follows a landing dismissal.
 */
package app.main.ui.main

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.Transformations
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.main.R
import app.main.base.BaseFragment
import app.main.data.model.RECOGNITION_TYPE_OBJECT
import app.main.data.model.RECOGNITION_TYPE_TEXT
import app.main.data.model.User
import app.main.databinding.FragmentHomeBinding
import app.main.ui.main.recognitionResult.objectResult.ObjectResultBottomSheet
import app.main.utils.GlideApp
import app.main.utils.extension.addObserverAndShow
import app.main.utils.extension.dialogBuilder
import app.main.utils.extension.disableForOneSecond
import app.main.utils.extension.dismissSafely
import app.main.utils.extension.fileToUri
import app.main.utils.extension.gone
import app.main.utils.extension.isGranted
import app.main.utils.extension.navigateSafely
import app.main.utils.extension.openAppSettings
import app.main.utils.extension.visible
import app.main.utils.log
import app.main.utils.permission.PermissionManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.target.ViewTarget
import com.eazypermissions.common.model.PermissionResult
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraLogger
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Flash
import com.teldetro.ares.helper.mobileCountryCode
import com.teldetro.ares.landing.AresLanding
import hera.Hera
import hera.event.AdListener
import hera.models.AdConfig
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import manager.zotlo.models.ZotloUserProperties
import org.koin.android.ext.android.inject

/**
 * Registered as mainViewModel.mainFragmentNavigator in onViewCreated. The navigator overrides
 * (captureImage, selectImageFromGallery, toggleFlash, toggleCamera, reloadCamera,
 * onCameraPermissionRequested) are the screen's action entry points, and the AdListener overrides
 * receive Hera ad events.
 */
class HomeFragment : BaseFragment(), MainFragmentNavigator, AdListener {

    /**
     * Assigned in onViewCreated only when not yet initialized, so a recreated view keeps the
     * controller found the first time.
     */
    lateinit var navController: NavController
    lateinit var binding: FragmentHomeBinding
    /**
     * True while a picked gallery image is being loaded. onResume pushes it into
     * mainViewModel.outside once and then clears it.
     */
    private var fromGallery = false
    /**
     * Becomes true once cvMain accepts viewLifecycleOwner. While it is still false, onPause closes
     * the camera directly.
     */
    private var isSetLifecycleOwner = false
    /**
     * Attempt counter for initCamera. A failed binding retries after 500 ms while the count is
     * below 3, and a completed call resets it to 0.
     */
    private var initTry = 0
    /**
     * Attempt counter for captureImage snapshots, capped at 3 the same way as initTry.
     */
    private var captureTry = 0
    /**
     * Sheet for the current object result. clearBackgroundImage dismisses it and nulls it only
     * when it is visible.
     */
    var objectResult: ObjectResultBottomSheet? = null
    /**
     * Last language sheet shown, kept so a false toggle can dismiss it.
     */
    private var languageSelectionFragment: LanguageSelectBottomSheetDialogFragment? = null

    //camera
    private var hasFrontCam = false
    /**
     * Sent as crash keys in onCameraError.
     */
    private var hasBackCam = false
    /**
     * Last value reported by CameraListener.onOrientationChanged, stored as a float.
     */
    var orientation = 0f
    /**
     * Current tip job. showTip cancels it before starting another, so only one 6-second tip timer
     * is live.
     */
    private var tipJob: Deferred<Unit>? = null
    /**
     * Radio button id of the recognition mode last applied by recognitionTypeObserver. It is 0
     * until the first change.
     */
    private var recognitionType: Int = 0
    /**
     * Injected by Koin. It receives user properties in updateZotloData and is told to close its
     * landing in onHeraReady.
     */
    private val aresLanding: AresLanding by inject()
    /**
     * Counts system camera-permission requests started by onCameraPermissionRequested. At 0 the
     * system dialog is used. From 1 onward, the in-app dialog or app settings is used instead.
     */
    private var cameraPermissionRequestTry = 0
    /**
     * True while requestCameraPermission waits for the system dialog. During that time, calls to
     * onCameraPermissionRequested that lack the permission (from onResume or onViewStateRestored,
     * for example) do nothing.
     */
    private var permissionRequested = false
    private var cameraPermissionDialogFragment: CameraPermissionDialogFragment? = null
    /**
     * Picker result held back until the galleryClicked interstitial closes or fails. onAdClosed
     * and onAdFailed replay it through pickPhotoResult and then clear all three fields.
     */
    private var requestCode: Int? = null
    private var resultCode: Int? = null
    private var resultData: Intent? = null
    /**
     * Read by onLandingClosed with compareAndSet, so each flag triggers its interstitial at most
     * once. This flag is checked before galleryClicked.
     */
    internal val translationClosed = AtomicBoolean(false)
    /**
     * Set when the galleryClicked interstitial closes or fails. Cleared by
     * setGalleryClickedAndTranslationClosed or by onLandingClosed.
     */
    private val galleryClicked = AtomicBoolean(false)

    // in-app review
    private val reviewManager by lazy { ReviewManagerFactory.create(requireContext()) }
    /**
     * Created on first use and then reused, so every showInApReview call listens to the same
     * review request task.
     */
    private val requestReview by lazy {
        reviewManager.requestReviewFlow()
    }

    /**
     * For each non-null object result: turns the torch off and shows a non-cancelable
     * ObjectResultBottomSheet whose dismissal goes to ObjectResultDismissListener. About 4000 ms
     * later it runs ObjectResponseReviewAction with the same result. Null values, posted by
     * clearBackgroundImage, are skipped by let.
     */
    private fun recognizeObjectResponse() {
        mainViewModel.recognizeObjectResponse.observe(viewLifecycleOwner, Observer { datas ->
            datas?.let {
                binding.cvMain.flash = Flash.OFF

                val objectResultBottomSheet = ObjectResultBottomSheet()
                objectResult = objectResultBottomSheet
                objectResultBottomSheet.isCancelable = false
                objectResultBottomSheet.dismissListener = ObjectResultDismissListener<Any>(this)

                try {
                    // showNow commits synchronously and throws IllegalStateException once the
                    // fragment state has been saved. The failure is only recorded, and the review
                    // action is still scheduled below.
                    objectResultBottomSheet.showNow(childFragmentManager,
                            "ResultActions")
                } catch (ex: IllegalStateException) {
                    FirebaseCrashlytics.getInstance().recordException(ex)
                }

                runFunctionWithDelay(4000, ObjectResponseReviewAction(this, datas))
            }
        })
    }



    /**
     * Turns the torch off on every emission, null included. Only a real result navigates to the
     * recognition result screen and schedules TextResponseReviewAction 4000 ms later.
     */
    private fun recognizeTextResponse() {
        mainViewModel.recognizeTextResponse.observe(viewLifecycleOwner, Observer { data ->
            binding.cvMain.flash = Flash.OFF

            data?.let {
                navController.navigateSafely(
                        HomeFragmentDirections.actionMainFragmentToRecognitionResultFragment(it)
                )

                runFunctionWithDelay(4000, TextResponseReviewAction(this, data))
            }

        })
    }

    /**
     * Only false has an effect: it clears the background and overlay so the live preview shows
     * again. True and null are ignored.
     */
    private fun isImageCaptured() {
        mainViewModel.isImageCaptured.observe(viewLifecycleOwner, {
            it?.let {
                if (!it)
                    clearBackgroundImage()
            }
        })
    }

    /**
     * On true, opens a language sheet for mainViewModel.languageChooserType and hides the tip.
     * Nothing happens when that type is null. On false, dismisses the sheet kept in
     * languageSelectionFragment.
     */
    private fun isLanguageChooserToggled() {
        mainViewModel.isLanguageChooserToggled.observe(viewLifecycleOwner, {
            it?.let {
                if (it) {

                    mainViewModel.languageChooserType?.let { languageChooserType ->
                        val languageSelectionDialog = LanguageSelectBottomSheetDialogFragment
                                .newInstance(languageChooserType)
                        try {
                            languageSelectionDialog
                                    .showNow(childFragmentManager, LanguageSelectBottomSheetDialogFragment::class.java.simpleName)
                        } catch (ex: IllegalStateException) {
                            FirebaseCrashlytics.getInstance().recordException(ex)
                        }

                        binding.tip.gone()

                        // Stored even when showNow threw, so a later false toggle still calls
                        // dismissSafely on it.
                        languageSelectionFragment = languageSelectionDialog
                    }

                } else {

                    languageSelectionFragment?.dismissSafely()
                }
            }
        })
    }

    /**
     * Copies mainViewModel.outside onto the rectangle's passive flag. A true value also hides the
     * tip.
     */
    private fun outside() {
        mainViewModel.outside.observe(viewLifecycleOwner, {
            it?.let {
                binding.ivMainRectangle.passive = it

                if (it)
                    binding.tip.gone()
            }
        })
    }

    /**
     * Shows a non-cancelable dialog with the localized max-word-count message. OK is handled by
     * LandingForKeywordsClickListener, which carries the emitted value. Afterwards, outside is
     * reset to false and the event to null, so the dialog appears once per event.
     */
    private fun openLandingForKeywords() {
        mainViewModel.openLandingForKeywords.observe(viewLifecycleOwner, {
            it?.let {
                // A mapped LiveData computes its value only while it has an active observer, so
                // messageLiveData.value read below can still be null. The same LiveData is handed
                // to addObserverAndShow with viewLifecycleOwner.
                val messageLiveData = Transformations.map(cache.localization) { localization ->
                    textMaxWordCountMapper(localization)
                }

                context?.dialogBuilder()
                        ?.setMessage(messageLiveData.value)
                        ?.setPositiveButton(R.string.Alert_Action_OK, LandingForKeywordsClickListener(it, this))
                        ?.setCancelable(false)
                        ?.addObserverAndShow(viewLifecycleOwner, messageLiveData)

                mainViewModel.outside.postValue(false)
                // Posting null consumes the event. The resulting null emission is skipped by let.
                mainViewModel.openLandingForKeywords.postValue(null)
            }
        })
    }

    private fun openLandingForDaily() {
        mainViewModel.openLandingForDaily.observe(viewLifecycleOwner, {
            it?.let {
                // Consumed first, so a redelivery to a new view does not show the landing again.
                // The TRANSLATION landing is shown only while an activity is attached.
                mainViewModel.openLandingForDaily.postValue(null)

                activity?.let {
                    showLanding(
                            "TRANSLATION",
                            landingForDailyAction
                    )
                }
            }
        })
    }

    /**
     * Registers every screen observer against viewLifecycleOwner. It runs from onViewCreated, so
     * each new view gets a fresh set and the old set ends with the old view lifecycle.
     */
    private fun initViewModelObservables() {
        isImageCaptured()
        recognizeObjectResponse()
        recognizeTextResponse()
        isLanguageChooserToggled()
        outside()
        openLandingForKeywords()
        openLandingForDaily()
        resetFrame()
        showHelp()
    }

    /**
     * HelpObserver and ResetFrameObserver each receive their own LiveData along with the fragment.
     * The handling for help and frame reset lives in those classes.
     */
    private fun showHelp() {
        mainViewModel.showHelp.apply {
            observe(viewLifecycleOwner, HelpObserver(this, this@HomeFragment))
        }

    }

    private fun resetFrame() {
        mainViewModel.resetFrame.apply {
            observe(viewLifecycleOwner, ResetFrameObserver(this, this@HomeFragment))
        }

    }

    /**
     * Applies a changed recognition mode. It toggles the rectangle's guide lines on for text mode.
     * It shows the 'textClosed' interstitial when the new id is the object button and
     * 'imageClosed' otherwise.
     */
    private val recognitionTypeObserver = object : Observer<Int> {

        // Suppresses the tip on the first accepted change. Every later accepted change calls
        // showTip.
        var recognitionTypeConsumed = false

        override fun onChanged(recognitionTypeId: Int) {
            // previousRecognitionType starts as the object id. So an initial object emission
            // returns here without touching guide lines, ads or recognitionTypeConsumed. An
            // initial text emission passes, shows no tip, turns guide lines on and shows
            // 'imageClosed'.
            if (previousRecognitionType == recognitionTypeId)
                return

            if (recognitionTypeConsumed)
                showTip(recognitionTypeId)
            else
                recognitionTypeConsumed = true

            recognitionType = recognitionTypeId
            "toggle lines:${recognitionType == R.id.rbMainItemTextRecognize}".log(this)
            binding.ivMainRectangle.toggleGuideLines(recognitionType == R.id.rbMainItemTextRecognize)

            if (recognitionType == R.id.rbMainItemObjectRecognize) {
                Hera.showAd(this@HomeFragment, AdConfig.InterstitialAd("textClosed"))
            } else {
                Hera.showAd(this@HomeFragment, AdConfig.InterstitialAd("imageClosed"))
            }

            previousRecognitionType = recognitionTypeId
        }
    }

    private var previousRecognitionType: Int = R.id.rbMainItemObjectRecognize


    /**
     * A null or 0 recognition type falls back to the object id. null.takeIf returns null, and the
     * elvis operator then supplies the object id.
     */
    private fun showRelatedTip() {
        showTip(mainViewModel.recognitionType.value.takeIf { it != 0 }
                ?: R.id.rbMainItemObjectRecognize)
    }

    /**
     * Called from onCameraOpened and undone by stopTipRules from onCameraClosed, so mode changes
     * and screen-visible events produce tips only while the camera is open.
     */
    private fun startTipRules() {
        mainViewModel.recognitionType.observe(viewLifecycleOwner, recognitionTypeObserver)
        mainActivity?.addOnScreenVisibleListener(screenVisibleListener)
    }

    private fun stopTipRules() {
        mainViewModel.recognitionType.removeObserver(recognitionTypeObserver)
        mainActivity?.removeOnScreenVisibleListener(screenVisibleListener)
    }

    /**
     * Returns the screen to live preview. It resets the overlay, drops the background bitmap and
     * dismisses a visible result sheet. It clears both result LiveData so a new observer does not
     * receive a stale result, then shows the tip again.
     */
    private fun clearBackgroundImage() {
        binding.ivMainRectangle.reset()
        binding.ivMainRectangle.passive = false
        binding.ivMainBackground.setImageBitmap(null)
        binding.ivMainBackground.setBackgroundColor(Color.TRANSPARENT)

        objectResult?.let {
            if (it.isVisible) {
                it.dismissSafely()
                objectResult = null
            }
        }

        mainViewModel.recognizeObjectResponse.postValue(null)
        mainViewModel.recognizeTextResponse.postValue(null)

        showRelatedTip()
    }

    /**
     * Called by mainActivity when the screen becomes visible, while the camera is open. A tip is
     * shown only if the fragment is resumed.
     */
    private val screenVisibleListener = {
        if (isResumed)
            showRelatedTip()
    }

    private fun initRecognitionItems() {
        // Empty StateListDrawables replace the radio buttons' default indicator graphics.
        binding.rbMainItemObjectRecognize.buttonDrawable = StateListDrawable()
        binding.rbMainItemTextRecognize.buttonDrawable = StateListDrawable()

        performCameraViewAndRectangleClickable()

        // The listener and logger are removed before being added, so repeated calls for a new view
        // do not register them twice.
        binding.cvMain.removeCameraListener(cameraListener)
        binding.cvMain.addCameraListener(cameraListener)
        CameraLogger.unregisterLogger(app.main.utils.CameraLogger)
        CameraLogger.registerLogger(app.main.utils.CameraLogger)
        CameraLogger.setLogLevel(2)
    }

    /**
     * Touches inside the rectangle's rect are forwarded to cvMain and consumed. Touches outside
     * return false and reach the views underneath.
     */
    private fun performCameraViewAndRectangleClickable() {
        val rectTouchListener = View.OnTouchListener { _, event ->
            if (binding.ivMainRectangle.rect.contains(event.x.toInt(), event.y.toInt())) {
                binding.cvMain.onTouchEvent(event)
                true
            } else
                false
        }
        binding.ivMainRectangle.setOnTouchListener(rectTouchListener)
    }

    /**
     * Connects camera events to screen state. Open and close start and stop the tip rules, errors
     * are reported and may reopen the camera, and a taken picture becomes the background.
     */
    private val cameraListener = object : CameraListener() {

        override fun onCameraError(exception: CameraException) {
            super.onCameraError(exception)
            // Turns CameraException reason codes into labels for the crash report. Reason 6 also
            // includes the facing that had no camera.
            FirebaseCrashlytics.getInstance().setCustomKey("reason", when (exception.reason) {

                1 -> "failed to connect"
                2 -> "preview failed"
                3 -> "forced to disconnect"
                4 -> "could not take picture"
                5 -> "could not take a video"
                6 -> "there is no camera:${binding.cvMain.facing.name}"

                else -> "unknown"
            })

            FirebaseCrashlytics.getInstance().setCustomKey("has_back", hasBackCam)
            FirebaseCrashlytics.getInstance().setCustomKey("has_front", hasFrontCam)
            FirebaseCrashlytics.getInstance().setCustomKey("facing", binding.cvMain.facing.name)
            FirebaseCrashlytics.getInstance()
                    .setCustomKey("auto_focus", binding.cvMain.cameraOptions?.isAutoFocusSupported ?: false)

            // Re-Open
            if (!exception.isUnrecoverable) {
                // initCamera rebinds only if cvMain is not already open. The exception is recorded
                // in both branches.
                initCamera()
                FirebaseCrashlytics.getInstance().log("tried to reconnect to camera")
            }

            FirebaseCrashlytics.getInstance().recordException(exception)
        }

        override fun onCameraOpened(options: CameraOptions) {
            super.onCameraOpened(options)
            startTipRules()
            // Signals mainViewModel that the preview is running.
            mainViewModel.cameraOpen.postValue(true)
        }

        override fun onCameraClosed() {
            super.onCameraClosed()
            stopTipRules()
        }

        override fun onOrientationChanged(orientation: Int) {
            super.onOrientationChanged(orientation)
            this@HomeFragment.orientation = orientation.toFloat()
        }

        // The torch goes off as soon as the picture arrives. setPictureBackground runs in a
        // lifecycleScope coroutine, which is cancelled if the fragment is destroyed first.
        override fun onPictureTaken(result: PictureResult) {
            super.onPictureTaken(result)
            binding.cvMain.flash = Flash.OFF

            lifecycleScope.launch {
                setPictureBackground(result)
            }
        }
    }

    /**
     * Dismisses any permission dialog, then hands cvMain the view lifecycle owner unless the
     * camera is already open. Example: the failures at initTry 1 and 2 each schedule a retry after
     * 500 ms, and the failure at 3 returns with no retry. Success, or an already open camera,
     * shows the tip and resets the counter.
     */
    private fun initCamera() {
        initTry++

        cameraPermissionDialogFragment?.dismissSafely()

        // Keeps the isOpened check and the binding together, since initCamera is reached from the
        // error callback, the permission check and the permission result.
        synchronized(binding.cvMain) {
            if (!binding.cvMain.isOpened) {
                try {
                    binding.cvMain.setLifecycleOwner(viewLifecycleOwner)
                    isSetLifecycleOwner = true
                } catch (ex: java.lang.Exception) {
                    FirebaseCrashlytics.getInstance().setCustomKey("cam initializing try", initTry)
                    FirebaseCrashlytics.getInstance().recordException(ex)

                    if (initTry < 3)
                        lifecycleScope.launch {
                            delay(500)
                            initCamera()
                        }

                    return
                }

                binding.cvMain.flash = Flash.OFF
            }
        }

        showRelatedTip()
        initTry = 0
    }



    /**
     * When the galleryClicked interstitial closes, the held picker result is replayed once and
     * cleared. Setting galleryClicked makes onLandingClosed show that interstitial on the next
     * landing dismissal.
     */
    override fun onAdClosed(ad: AdConfig) {
        super.onAdClosed(ad)

        if (ad.action == "galleryClicked" && ad is AdConfig.InterstitialAd) {
            galleryClicked.set(true)
            if (resultCode != null) {
                pickPhotoResult(resultCode!!, resultData)
                resultCode = null
                resultData = null
            }

        }
    }

    /**
     * A failed bottom banner hides its container. A failed galleryClicked interstitial is handled
     * the same way as a closed one, so the picked image is still processed.
     */
    override fun onAdFailed(ad: AdConfig, errorMessage: String?) {
        super.onAdFailed(ad, errorMessage)
        if (ad.action == "bottom" && ad is AdConfig.BannerAd) {
            binding.bottomBanner.gone()
        } else if (ad.action == "galleryClicked" && ad is AdConfig.InterstitialAd) {
            galleryClicked.set(true)
            if (resultCode != null) {
                pickPhotoResult(resultCode!!, resultData)
                resultCode = null
                resultData = null
            }
        }
    }

    /**
     * The banner container becomes visible, and the banner is shown, only after the bottom banner
     * has loaded.
     */
    override fun onAdLoaded(ad: AdConfig) {
        super.onAdLoaded(ad)
        if (ad.action == "bottom" && ad is AdConfig.BannerAd) {
            binding.bottomBanner.visible()
            Hera.showAd(this, AdConfig.BannerAd("bottom"), binding.bottomBanner)
        }
    }

    override fun onAdClicked(ad: AdConfig) {
        super.onAdClicked(ad)
    }


    /**
     * Closes aresLanding's landing and hides the banner. It reloads the 'textClosed' interstitial
     * and the bottom banner, and the banner reappears through onAdLoaded.
     */
    override fun onHeraReady() {
        Hera.loadAd(requireActivity(), AdConfig.InterstitialAd("textClosed"))
        super.onHeraReady()
        binding.bottomBanner.gone()
        aresLanding.closeLanding()
        Hera.loadAd(requireActivity(), AdConfig.BannerAd("bottom"))
    }

    /**
     * Annotated to run on the create and destroy events of the lifecycle observed since
     * onCreateView. Both delegate to BaseFragment.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun addHeraObserver() {
        super.addHeraObserver()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun removeHeraObserver() {
        super.removeHeraObserver()
    }

    /**
     * Clearing both flags means the next onLandingClosed shows no interstitial.
     */
    internal fun setGalleryClickedAndTranslationClosed() {
        galleryClicked.set(false)
        translationClosed.set(false)
    }

    /**
     * Waits 2500 ms in lifecycleScope before showing the TRANSLATION landing with
     * landingDelayAction. The wait is cancelled if the fragment is destroyed.
     */
    internal fun showLandingWithDelay() {
        lifecycleScope.launch {
            delay(2500)
            showLanding(
                    "TRANSLATION",
                    landingDelayAction
            )
        }
    }

    // region Override fun
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result's request code goes to mainViewModel. Only a picker result is held, and it
        // waits behind the galleryClicked interstitial, whose close or failure replays it.
        super.onActivityResult(requestCode, resultCode, data)
        mainViewModel.requestCode = requestCode
        if (requestCode == PICK_PHOTO_REQUEST_CODE) {
            this.requestCode = requestCode
            this.resultCode = resultCode
            this.resultData = data
            Hera.showAd(this, AdConfig.InterstitialAd("galleryClicked"))
        }

    }

    private fun pickPhotoResult(resultCode: Int, data: Intent?) {
        // RESULT_OK starts the gallery flow and loads the chosen Uri fit-to-center. Any other
        // code, such as a cancelled picker, ends the flow and hides loading.
        if (resultCode == Activity.RESULT_OK) {
            galleryControl(true)
            binding.ivMainBackground.scaleType = ImageView.ScaleType.FIT_CENTER
            loadImageWithGlide(data?.data)
        } else
            galleryControl(false)
    }

    /**
     * Keeps fromGallery, mainViewModel.outside and the loading indicator in step.
     */
    private fun galleryControl(status: Boolean) {
        fromGallery = status
        mainViewModel.outside.postValue(status)
        if (status) {
            mainViewModel.showLoading()
        } else {
            mainViewModel.hideLoading()
        }
    }

    private fun runFunctionWithDelay(mills: Long, function: () -> Unit) {
        lifecycleScope.launch {
            // The fully qualified name calls the top-level runFunctionWithDelay in
            // app.main.ui.main, not this member, so there is no recursion.
            app.main.ui.main.runFunctionWithDelay(mills, function)
        }
    }

    /**
     * Loads the picked image with both disk and memory caching turned off, so every pick is
     * decoded fresh. Returns null without doing anything when the fragment has no context.
     */
    private fun loadImageWithGlide(uri: Uri?): ViewTarget<ImageView, Drawable>? {
        val context = context ?: return null

        mainViewModel.outside.postValue(true)
        mainViewModel.showLoading()
        return GlideApp.with(context)
                .load(uri)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .listener(object : RequestListener<Drawable?> {

                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable?>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        mainViewModel.outside.postValue(true)
                        mainViewModel.showLoading()
                        resource?.let {
                            // The bitmap is shown as the background and passed to
                            // uploadBackground.
                            val selectedImage = resource.toBitmap()


                            binding.ivMainBackground.setImageBitmap(selectedImage)
                            binding.ivMainBackground.setBackgroundColor(Color.BLACK)
                            uploadBackground(selectedImage)

                            // Returning true tells Glide the result was handled here, so it does
                            // not also set the drawable on ivMainBackground.
                            return true
                        }

                        // For a null resource, false lets Glide fall back to its normal target
                        // handling.
                        return false
                    }

                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable?>?, isFirstResource: Boolean): Boolean {
                        e?.let {
                            // Each root cause is logged as class::method::line of its first stack
                            // frame plus its message. An empty stack trace prints nulls, because
                            // the call is let, not ?.let.
                            it.rootCauses?.forEach { rootCause ->
                                rootCause.stackTrace.firstOrNull().let {
                                    FirebaseCrashlytics.getInstance().log("${it?.className}::${it?.methodName}::${it?.lineNumber} - ${rootCause.message}")
                                }
                            }
                        }

                        e?.let { FirebaseCrashlytics.getInstance().recordException(it) }

                        // Re-enables the overlay and hides loading so the user can try again.
                        // Returning false keeps Glide's default error handling.
                        binding.ivMainRectangle.passive = false
                        mainViewModel.outside.postValue(false)
                        mainViewModel.hideLoading()
                        return false
                    }
                })
                .into(binding.ivMainBackground)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        // Lets data-binding expressions, such as tipText, observe LiveData for the lifetime of the
        // view.
        binding.lifecycleOwner = viewLifecycleOwner
        // The fragment observes the view lifecycle so its annotated Hera callbacks fire.
        viewLifecycleOwner.lifecycle.addObserver(this)
        updateZotloData()
        addHeraObserver()
        return binding.root
    }


    /**
     * Registers observers and the camera listener for the new view. It then preloads the banner
     * and the interstitial slots shown later, including 'galleryClicked', which onActivityResult
     * shows.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skipping a second lookup keeps the same controller across view recreation.
        if (!::navController.isInitialized)
            navController = Navigation.findNavController(view)

        mainViewModel.mainFragmentNavigator = this
        binding.viewModel = mainViewModel

        initViewModelObservables()
        initRecognitionItems()
        Hera.loadAd(requireActivity(), AdConfig.BannerAd("bottom"))
        Hera.loadAd(requireActivity(), AdConfig.InterstitialAd("textClosed"))
        Hera.loadAd(requireActivity(), AdConfig.InterstitialAd("imageClosed"))
        Hera.loadAd(requireActivity(), AdConfig.InterstitialAd("translationClosed"))
        Hera.loadAd(requireActivity(), AdConfig.InterstitialAd("camswitchClosed"))
        Hera.loadAd(requireActivity(), AdConfig.InterstitialAd("galleryClicked"))

    }

    override fun onDestroyView() {
        removeHeraObserver()
        super.onDestroyView()
    }

    /**
     * Deferred permission check that mainActivity runs when the screen becomes visible. onResume
     * uses it while a dialog is showing for non-pro users.
     */
    private val landingListenerForCamera = {
        onCameraPermissionRequested(false)
    }

    /**
     * Non-pro users with an activity dialog on screen defer the camera permission check to
     * landingListenerForCamera; everyone else checks immediately. A recognition type of 0 is
     * seeded from the checked radio button. Otherwise the guide lines are reapplied, and a null
     * value turns them off. opening is cleared 1000 ms later.
     */
    override fun onResume() {
        super.onResume()
        if (mainViewModel.isPro.value != true) {
            if (mainActivity?.isADialogShowing() == true){
                mainActivity?.addOnScreenVisibleListener(landingListenerForCamera)
            }else{
                onCameraPermissionRequested(false)
            }
        } else {
            onCameraPermissionRequested(false)
        }

        // Restores the passive overlay once after returning from the picker, then forgets it.
        mainViewModel.outside.postValue(fromGallery)
        fromGallery = false

        if (mainViewModel.recognitionType.value == 0) {
            mainViewModel.setRecognitionType(binding.rgMain.checkedRadioButtonId)
        } else {
            val recognitionTypeId = mainViewModel.recognitionType.value
            "toggle lines: ${recognitionTypeId == R.id.rbMainItemTextRecognize}".log(this)
            binding.ivMainRectangle.toggleGuideLines(recognitionTypeId == R.id.rbMainItemTextRecognize)
        }

        lifecycleScope.launch {
            delay(1000)
            mainViewModel.opening = false
        }
    }

    /**
     * Dismisses the permission dialog and drops the pending landing listener. If cvMain was never
     * bound to the lifecycle, it is closed here directly.
     */
    override fun onPause() {
        dismissCameraPermissionDialog()
        mainActivity?.removeOnScreenVisibleListener(landingListenerForCamera)
        closeFlash() // close flash when the fragment pauses

        if (!isSetLifecycleOwner)
            binding.cvMain.close()

        super.onPause()
    }

    override fun onStop() {
        // Loading is hidden on every stop.
        mainViewModel.hideLoading()
        super.onStop()
    }

    // endregion


    // region MainFragmentNavigator
    override fun captureImage() {
        // Capture proceeds only while loadingVisibility is exactly false; null or true skips
        // straight to the counter reset. A NullPointerException from takePictureSnapshot hides
        // loading. The first two failures in a row (captureTry 1 and 2) retry after 500 ms, and
        // the third gives up and turns the torch off.
        synchronized(this) {
            captureTry++

            if (mainViewModel.loadingVisibility.value == false) {
                binding.tip.gone()
                mainViewModel.showLoading()
                binding.ivMainBackground.scaleType = ImageView.ScaleType.CENTER_CROP
                try {
                    binding.cvMain.takePictureSnapshot()
                } catch (ex: NullPointerException) {
                    FirebaseCrashlytics.getInstance().setCustomKey("capture try", captureTry)
                    FirebaseCrashlytics.getInstance().recordException(ex)
                    mainViewModel.hideLoading()

                    if (captureTry < 3) {
                        lifecycleScope.launch {
                            delay(500)
                            captureImage()
                        }
                        closeFlash()
                        return
                    }
                }

                closeFlash()
            }

            // The counter is reset on every call except one that scheduled a retry, so the retry
            // limit of 3 is reached after repeated failures.
            captureTry = 0
        }
    }

    override fun selectImageFromGallery() {
        // Runs only while loading is not showing. The chooser wraps ACTION_GET_CONTENT and adds an
        // ACTION_PICK on MediaStore images as an initial option. The result returns through
        // onActivityResult with PICK_PHOTO_REQUEST_CODE.
        if (mainViewModel.loadingVisibility.value == false) {
            mainViewModel.showLoading()
            Hera.loadAd(requireActivity(), AdConfig.InterstitialAd("flashClicked"))
            val getIntent = Intent(Intent.ACTION_GET_CONTENT)
            getIntent.type = "image/*"

            val pickIntent = Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            )
            pickIntent.type = "image/*"

            val chooserIntent = Intent.createChooser(getIntent, null)
            chooserIntent.putExtra(
                    Intent.EXTRA_INITIAL_INTENTS,
                    arrayOf(pickIntent)
            )

            startActivityForResult(chooserIntent, PICK_PHOTO_REQUEST_CODE)

            closeFlash()
        }

    }

    /**
     * Switches cvMain between OFF and TORCH, and any other mode goes to OFF. The icon's selected
     * state is flipped separately.
     */
    override fun toggleFlash() {

        Hera.showAd(this, AdConfig.InterstitialAd("flashClicked"))
        binding.cvMain.flash =
                when (binding.cvMain.flash) {
                    Flash.OFF -> Flash.TORCH
                    else -> Flash.OFF
                }

        binding.ivMainFlash.isSelected = !binding.ivMainFlash.isSelected
    }

    /**
     * Acts only when the torch is on, so other flash modes are left as they are. The icon is reset
     * together with the torch.
     */
    private fun closeFlash() {
        if (binding.cvMain.flash == Flash.TORCH) {
            binding.cvMain.flash = Flash.OFF
            binding.ivMainFlash.isSelected = false
        }
    }

    /**
     * Disables the switch, flash and capture buttons through disableForOneSecond, switches facing
     * and resets zoom. For the front camera it turns flash off and hides the flash control; for
     * the back camera it shows the control again.
     */
    @Synchronized
    override fun toggleCamera() {
        binding.ivMainChangeCamera.disableForOneSecond()
        binding.ivMainFlash.disableForOneSecond()
        binding.ivMainCapturePhoto.disableForOneSecond()

        binding.cvMain.toggleFacing()
        binding.cvMain.setZoom(0f)

        if (binding.cvMain.facing == Facing.FRONT) {
            binding.cvMain.flash = Flash.OFF
            binding.ivMainFlash.gone()
            binding.ivMainFlash.isSelected = false
        } else {
            binding.ivMainFlash.visible()
        }

        Hera.showAd(this, AdConfig.InterstitialAd("camswitchClosed"))
    }

    override fun reloadCamera() {
        onCameraPermissionRequested(false)
    }

    /**
     * If permission is held, the camera opens. If it is missing and no request is pending, the
     * outcome depends on cameraPermissionRequestTry and isFromPermissionDialog. At try 0 without
     * the flag, the system request runs. After one request, a call without the flag opens the
     * in-app dialog, and a call with the flag opens app settings. At try 0 with the flag, nothing
     * happens.
     */
    override fun onCameraPermissionRequested(isFromPermissionDialog: Boolean) {
        try {
            if ((context?.isGranted(Manifest.permission.CAMERA) == true) ) {
                initCamera()
            } else if (!permissionRequested) {
                if (!isFromPermissionDialog && cameraPermissionRequestTry >= 1)
                    openCameraPermissionDialog()
                else if (isFromPermissionDialog && cameraPermissionRequestTry >= 1)
                    context?.openAppSettings()
                else if (!isFromPermissionDialog && cameraPermissionRequestTry == 0) {
                    cameraPermissionRequestTry++

                    lifecycleScope.launch {
                        requestCameraPermission()
                    }
                }
            }
        } catch (ex: IllegalStateException) {
            logDialogException()
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    /**
     * While a landing is about to show, the request is postponed. A dismiss listener clears
     * landingGoingToBeShown, restores cameraPermissionAction as the dismiss listener and runs
     * runCameraPermissionRequest. Otherwise it requests CAMERA, plus WRITE_EXTERNAL_STORAGE below
     * Android 10, with request code 4 and suspends until the answer arrives.
     */
    internal suspend fun requestCameraPermission() {
        "mainViewModel.landingGoingToBeShown: ${mainViewModel.landingGoingToBeShown}".log(this)

        if (mainViewModel.landingGoingToBeShown) {
            landingHelper.setOnDismissListener {
                "landing helper landing dismissed".log(this@HomeFragment)
                mainViewModel.landingGoingToBeShown = false
                landingHelper.setOnDismissListener(cameraPermissionAction)
                lifecycleScope.launch {
                    runCameraPermissionRequest()
                }
            }
        } else {

            mainViewModel.outside.postValue(false)
            // Blocks re-entrant system requests until the suspended call below returns.
            permissionRequested = true

            val permissions = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            } else {
                arrayOf(Manifest.permission.CAMERA)
            }

            val isPermissionsGranted = PermissionManager.requestPermissions(
                    this,
                    4,
                    *permissions
            )

            permissionRequested = false

            // A non-granted result can still include a granted camera, for example when only
            // storage was denied, so the camera is rechecked before the in-app dialog opens. A
            // refused storage permission is stored in cache, so saveImage stops asking for it.
            if (isPermissionsGranted is PermissionResult.PermissionGranted) {
                initCamera()
            } else {
                if (context?.isGranted(Manifest.permission.CAMERA) == true) {
                    initCamera()
                } else if (isCameraPermissionDialogInvisible())
                    openCameraPermissionDialog()

                if (context?.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) != true)
                    cache.setStoragePermissionRejected(true)
            }
        }
    }

    /**
     * True when no dialog exists or the existing one is not visible.
     */
    private fun isCameraPermissionDialogInvisible() =
            cameraPermissionDialogFragment == null || cameraPermissionDialogFragment?.isVisible != true

    /**
     * dismissAllowingStateLoss also works after onSaveInstanceState. Any IllegalStateException is
     * still recorded together with the fragment state keys.
     */
    private fun dismissCameraPermissionDialog() {
        try {
            cameraPermissionDialogFragment?.dismissAllowingStateLoss()
            cameraPermissionDialogFragment = null
        } catch (ex: java.lang.IllegalStateException) {
            logDialogException()
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    /**
     * The previous dialog is dismissed first, so only one is tracked. The field is assigned before
     * show, so the dismiss call in catch can clean up a failed show.
     */
    private fun openCameraPermissionDialog() {
        dismissCameraPermissionDialog()

        try {
            CameraPermissionDialogFragment()
                    .also { cameraPermissionDialogFragment = it }
                    .show(childFragmentManager, CameraPermissionDialogFragment::class.java.simpleName)
        } catch (ex: IllegalStateException) {
            logDialogException()
            FirebaseCrashlytics.getInstance().recordException(ex)
            dismissCameraPermissionDialog()
        }
    }
    // endregion

    // region innerFunctions
    private fun updateZotloData() {
        // Builds user properties from the cached user's email, the activity's deviceId and its
        // mobile country code, and passes them on only when an email exists. The casts require the
        // host activity to be MainActivity; any other host throws.
        val email = cacheManager.readObject("userData", User::class.java)?.email ?: ""
        val userProperties = ZotloUserProperties(
                uuid = (activity as MainActivity).deviceId,
                country = mobileCountryCode(activity as MainActivity),
                email = email
        )
        if (email.isNotEmpty())
            aresLanding.setZotloUserProperties(userProperties)
    }

    /**
     * No tip while a captured image is shown. Otherwise it cancels the previous tip job, binds the
     * localized text or object hint, shows it and hides it 6000 ms later. The job runs on the view
     * lifecycle scope, so it stops with the view.
     */
    private fun showTip(recognitionTypeId: Int) {
        if (mainViewModel.isImageCaptured.value == true)
            return

        tipJob?.cancel()
        tipJob = viewLifecycleOwner.lifecycleScope.async {
            binding.tipText = if (recognitionTypeId == R.id.rbMainItemTextRecognize)
                Transformations.map(cache.localization) { lblMiddleInfoTextMapper(it) }
            else
                Transformations.map(cache.localization) { lblMiddleInfoObjectMapper(it) }

            binding.tip.visible()

            delay(6000)
            binding.tip.gone()
        }
    }

    internal fun logDialogException() {
        // Adds hidden, removing and detached state as crash keys before dialog-related exceptions
        // are recorded.
        FirebaseCrashlytics.getInstance().setCustomKey("home fragment hidden", isHidden)
        FirebaseCrashlytics.getInstance().setCustomKey("home fragment removing", isRemoving)
        FirebaseCrashlytics.getInstance().setCustomKey("home fragment detached", isDetached)

    }

    /**
     * Reads the mode and both languages on the calling thread before launching. The coroutine
     * saves the cropped image, then sends the full bitmap with the rectangle geometry to
     * mainViewModel. Both saveImage branches yield true, so the send depends only on both
     * languages being non-null.
     */
    fun uploadBackground(bitmap: Bitmap) {
        val recognitionTypeName = if (binding.rbMainItemTextRecognize.isChecked) RECOGNITION_TYPE_TEXT else RECOGNITION_TYPE_OBJECT
        val targetLocale = mainViewModel.translationTarget.value?.language
        val sourceLocale = mainViewModel.translationSource.value?.language

        lifecycleScope.launch {
            val isImageSavedSuccessful = saveImage(bitmap)

            mainViewModel.showLoading()

            if (isImageSavedSuccessful && sourceLocale != null && targetLocale != null)
                mainViewModel.sendImageToServer(
                        target = targetLocale,
                        source = sourceLocale,
                        recognitionType = recognitionTypeName,
                        bitmap = bitmap,
                        rect = binding.ivMainRectangle.rect,
                        width = binding.ivMainRectangle.width,
                        height = binding.ivMainRectangle.height
                )

        }

    }

    /**
     * From Android 10, MediaStore inserts need no storage permission, so the permission counts as
     * held.
     */
    private fun hasStoragePermission() =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                true
            else
                context?.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) == true

    /**
     * Saves without asking when the permission is held or was refused before. Otherwise it asks
     * with request code 5, saves only if granted, and records a refusal so the next call skips the
     * prompt.
     */
    private suspend fun saveImage(bitmap: Bitmap) =

            if (hasStoragePermission() || cache.isStoragePermissionRejected()) {
                saveImageWithoutPermissionCheck(bitmap)
                true
            } else {
                mainViewModel.outside.postValue(false)
                val isPermissionGranted = PermissionManager.requestPermissions(
                        this@HomeFragment,
                        5,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                )

                if (isPermissionGranted is PermissionResult.PermissionGranted)
                    saveImageWithoutPermissionCheck(bitmap)
                else
                    cache.setStoragePermissionRejected(true)

                true
            }


    private suspend fun saveImageWithoutPermissionCheck(bitmap: Bitmap) {
        // Runs on Dispatchers.IO. When selectImageGallery is set, the flag is cleared and nothing
        // is written. Otherwise the bitmap is cropped by mainViewModel to the rectangle and
        // overlay size, saved, and sent to the media scanner when a Uri comes back.
        withContext(Dispatchers.IO) {
            if (mainViewModel.selectImageGallery) {
                mainViewModel.selectImageGallery = false
                return@withContext
            }

            val selectedImage = mainViewModel.croppedImage(
                    bitmap = bitmap,
                    rect = binding.ivMainRectangle.rect,
                    width = binding.ivMainRectangle.width,
                    height = binding.ivMainRectangle.height
            )

            val uri: Uri? = saveImageOnStorage(selectedImage)
            uri?.let { registerImageToGallery(it) }

            mainViewModel.selectImageGallery = false
        }
    }

    private suspend fun saveImageOnStorage(bitmap: Bitmap): Uri? {
        try {
            // Second-resolution timestamp, so two saves within the same second get the same file
            // name.
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            val filename = "Triplens_$timeStamp.png"

            // Android 10 and later write through MediaStore. Older versions write a file directly.
            // Any exception, including one rethrown by saveBitmap after cleanup, is logged and
            // becomes a null Uri.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                saveBitmap(requireContext(), bitmap, Bitmap.CompressFormat.PNG, "image/png", filename)
            } else {
                saveBitmapForPreQ(filename, bitmap)
            }
        } catch (e: Exception) {
            Log.e("ANDROID_Q", e.message, e)
            return null
        }
    }

    /**
     * Writes a full-quality PNG into a folder under the external storage root, creating the folder
     * if needed. Returns null when storage is not mounted or the file cannot be created. An
     * existing file makes createNewFile return false without throwing, and the stream then
     * overwrites it.
     */
    @Suppress("DEPRECATION")
    @Throws(Exception::class)
    private suspend fun saveBitmapForPreQ(filename: String, bitmap: Bitmap): Uri? {
        val isMounted = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
        if (!isMounted) {
            return null
        }

        val dir = File(Environment.getExternalStorageDirectory(), "Triplens/Triplens Images")

        if (!dir.exists()) {
            dir.mkdirs()
        }

        val file = File(dir, filename)
        try {
            file.createNewFile()
        } catch (e: IOException) {
            return null
        }

        FileOutputStream(file).use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }

        return requireContext().fileToUri(file)
    }


    /**
     * Inserts a MediaStore row under a folder in Pictures, then streams the compressed bitmap into
     * it. Quality 95 has no effect for PNG, which is lossless. Any IOException deletes the row
     * created so far and is rethrown to saveImageOnStorage.
     */
    private suspend fun saveBitmap(
            context: Context,
            bitmap: Bitmap,
            format: Bitmap.CompressFormat,
            mimeType: String,
            displayName: String
    ): Uri {

        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            put(
                    MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES
                    + File.separator + "Triplens"
            )
        }

        val resolver = context.contentResolver

        var uri: Uri? = null

        try {
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                    ?: throw IOException("Failed to create new MediaStore record.")

            resolver.openOutputStream(uri)?.use {
                if (bitmap.compress(format, 95, it).not())
                    throw IOException("Failed to save bitmap.")

            } ?: throw IOException("Failed to open output stream.")

            return uri

        } catch (e: IOException) {
            uri?.let { orphanUri ->
                // Don't leave an orphan entry in the MediaStore
                resolver.delete(orphanUri, null, null)
            }

            throw e
        }
    }

    /**
     * Acts only below Android 10 and only with a context. It broadcasts a media scan for the saved
     * Uri. On Android 10 and later, the MediaStore insert already created the gallery entry.
     */
    private fun registerImageToGallery(uri: Uri) {

        context?.let {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                return

            Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).also { mediaScanIntent ->
                mediaScanIntent.data = uri
                it.sendBroadcast(mediaScanIntent)
            }

        }
    }

    /**
     * Waits for the shared review request. If that request succeeds, it launches the review flow
     * and calls onComplete from the flow's listeners. If the request fails, neither the flow nor
     * onComplete runs.
     */
    internal fun showInApReview(onComplete: () -> Unit) {
        requestReview.addOnCompleteListener { request ->
            if (request.isSuccessful) {
                val reviewInfo: ReviewInfo = request.result
                val flow = reviewManager.launchReviewFlow(requireActivity(), reviewInfo)
                flow.addOnCompleteListener { _ ->
                    onComplete()
                    Log.e("complete", "..")

                }.addOnFailureListener {
                    onComplete()
                    Log.e("error", it.localizedMessage, it)
                }
            }
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // A permission check whenever view state is restored. While a system request is pending,
        // permissionRequested keeps a call that lacks the permission from starting a second
        // request.
        onCameraPermissionRequested(false)
    }

    /**
     * At most one interstitial per landing close. translationClosed wins over galleryClicked, and
     * compareAndSet clears the chosen flag in the same step, so it fires once.
     */
    override fun onLandingClosed() {
        super.onLandingClosed()
        if (translationClosed.compareAndSet(true, false)) {
            Hera.showAd(this, AdConfig.InterstitialAd("translationClosed"))
        } else if (galleryClicked.compareAndSet(true, false)) {
            Hera.showAd(this, AdConfig.InterstitialAd("galleryClicked"))
        }
    }



    // endregion

    companion object {
        /**
         * Request code that marks gallery picker results in onActivityResult.
         */
        const val PICK_PHOTO_REQUEST_CODE = 1234
    }
}
