/*
 * Runs the camera screen. It shows a live preview, takes a photo or loads one from the gallery,
 * and sends the bitmap, together with the crop rectangle, to the view model for object or text
 * recognition. The lifecycle callbacks set the order: onAttach creates the coroutine Job and the
 * permission helper, and onCreate registers the LiveData observers. onViewCreated wires the
 * binding and the camera listener, and onResume checks the camera permission. onStop closes the
 * camera and releases the capture gate. The view model's isCapturing and hasImage flags are shared
 * by capture, the gallery path and the observers. Retries for opening the camera and for capturing
 * run as delayed coroutines on the main thread.
 */
package app.main.ui.main

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.util.SparseIntArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.drawable.toBitmap
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation

import app.main.base.BaseFragment
import app.main.databinding.FragmentMainBinding
import app.main.ui.main.recognitionResult.actions.ResultActionsDialog
import app.main.utils.ImageLoader
import app.main.utils.log
import app.main.utils.extensions.dpToPx
import app.main.utils.extensions.hide
import app.main.utils.extensions.openAppSettings
import app.main.utils.extensions.rotate

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.crashlytics.android.Crashlytics
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.otaliastudios.cameraview.Audio
import com.otaliastudios.cameraview.BitmapCallback
import com.otaliastudios.cameraview.CameraException
import app.main.ui.main.CameraListener
import com.otaliastudios.cameraview.CameraLogger
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.Facing
import com.otaliastudios.cameraview.Flash
import com.otaliastudios.cameraview.Gesture
import com.otaliastudios.cameraview.GestureAction
import com.otaliastudios.cameraview.Mode
import com.otaliastudios.cameraview.PictureResult
import com.tbruyelle.rxpermissions2.RxPermissions
import com.triplens.android.R

import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.fragment_main.ivMainRectangle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.async
import kotlin.coroutines.CoroutineContext

/**
 * Registered on the view model as its MainActionListener in onViewCreated. The fragment is also
 * its own CoroutineScope, so every launch and async here is a child of job.
 */
class MainFragment :
        BaseFragment(), MainActionListener, CoroutineScope {

    /**
     * Only read as a crash key in onCameraError.
     */
    private var hasBackCamera: Boolean = false

    private var hasFrontCamera: Boolean = false

    /**
     * Result sheet opened for each non-null object result. resetState hides and drops it only if
     * it is visible.
     */
    private var recognitionResultSheet: ResultActionsDialog? = null

    private lateinit var rxPermissions: RxPermissions

    /**
     * Zero means the system prompt has not been started yet. checkCameraPermission compares it
     * against 0 and 1 to choose between the system prompt, the app's own dialog and the settings
     * screen.
     */
    private var permissionRequestCount: Int = 0

    private var permissionDialog: CameraPermissionDialog? = null

    /**
     * Handle of the running tip coroutine. showTip cancels it before starting a new one, so a
     * newer tip is not hidden early by an older 6-second timer.
     */
    private var tipJob: Deferred<Unit>? = null

    private lateinit var navController: NavController

    private var animDuration: Long = 0

    private lateinit var binding: FragmentMainBinding

    /**
     * Created in onAttach and cancelled in onDetach. Cancelling it stops every retry, tip and
     * dialog coroutine this fragment launched.
     */
    private lateinit var job: Job

    /**
     * Main dispatcher because the coroutines here touch views directly.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    /**
     * Last orientation in degrees reported by the camera listener. onPictureTaken rotates the
     * preview bitmap by 360 minus this value, so 90 becomes 270.
     */
    private var imageRotation: Float = 0f

    /**
     * Each openCamera call increments this, and a successful pass resets it to 0. Retries stop
     * once it reaches 3, so one failing sequence makes at most three open attempts.
     */
    private var cameraInitAttempts = 0

    /**
     * Capture retry counter, capped at 3 like cameraInitAttempts. It is reset at the end of every
     * captureImage call, and a scheduled retry restores it before calling again.
     */
    private var captureAttempts = 0

    // Maps camera log levels to android.util.Log priorities
    private val logPriorityMap = SparseIntArray().apply {
        // A level that is none of these four keys reads back as 0 in cameraLogger, because
        // SparseIntArray returns 0 for an absent key.
        put(CameraLogger.LVL_ERROR, Log.ERROR)
        put(CameraLogger.LVL_INFO, Log.INFO)
        put(CameraLogger.LVL_VERBOSE, Log.VERBOSE)
        put(CameraLogger.LVL_WARNING, Log.WARN)
    }
    /**
     * Kept so that the false branch of showLanguageDialog dismisses the same instance it opened.
     */
    private var languageDialog: LanguageDialog? = null
    /**
     * Set when a gallery image arrives. onStart then leaves the crop rectangle alone, and onResume
     * copies the flag into hasImage and clears it.
     */
    private var fromGallery: Boolean = false
    /**
     * Last mode radio id seen by modeChangeObserver.
     */
    private var selectedMode = 0

    /**
     * The Job is made here rather than at construction, so a fragment attached again gets a fresh
     * Job after onDetach cancelled the old one.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        job = Job()
        rxPermissions = RxPermissions(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment itself, not the view, is the lifecycle owner here, so these observers are
        // registered once per fragment instance and survive view recreation.
        observeLiveData()
        animDuration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main, container, false)
        // Lets LiveData expressions in the layout refresh on their own.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Looked up only once and reused when the view is recreated.
        if (!::navController.isInitialized) {
            navController = Navigation.findNavController(view)
        }
        viewModel.addObserver(this)
        binding.viewModel = viewModel
        binding.localization = localizationStore.localization()
        // setupCamera removes the listener and logger before adding them, so a repeated
        // onViewCreated does not register them twice.
        setupCamera()
    }

    override fun onStart() {
        super.onStart()
        // After a gallery pick, the crop rectangle the user set is kept rather than reset.
        if (fromGallery.not()) {
            binding.ivMainRectangle.reset()
        }
        viewModel.cameraActive.value = true
    }

    override fun onResume() {
        super.onResume()
        log("main fragment resumed")
        log("there is dialog: ${presenter()?.isShowing()}")
        // If a presenter dialog is showing and no landing is pending, the permission check waits
        // until that dialog is dismissed, through onDismissCallback. Otherwise it runs now.
        // Passing false means this path never opens the settings screen.
        if (viewModel.isLandingPending.value != true && presenter()?.isShowing() == true) {
            presenter()?.addOnDismiss(onDismissCallback)
        } else {
            checkCameraPermission(false)
        }
        viewModel.hasImage.value = fromGallery
        fromGallery = false
        // A mode id of 0 means none has been chosen, so it is seeded from the checked radio
        // button. Otherwise the saved mode's text setting is applied to the rectangle again.
        if (viewModel.selectedModeId.value == 0) {
            viewModel.selectedModeId.value = binding.rgMain.checkedRadioButtonId
        } else {
            val textMode = viewModel.selectedModeId.value == R.id.rbMainItemTextRecognize
            log("toggle lines: $textMode")
            binding.ivMainRectangle.setTextMode(textMode)
        }
        // One second later the presenter's pending flag is cleared. The coroutine dies with job if
        // the fragment detaches first.
        launch {
            delay(1000)
            presenter()?.setPending(false)
        }
    }

    /**
     * Builds a non-cancelable top dialog from the fetched limit and localized texts. For example,
     * a leftLimit of 3 replaces %limit_count% with 3 in the description. Only the two buttons
     * dismiss it: buy sets alertDismissed, and close runs onDismiss and sets landingClosed.
     */
    private fun showLandingDialog(onDismiss: (() -> Unit)? = null) =
            launch {
                val recognizeLimit = viewModel.fetchLimit()
                val texts = localizationStore.localization()
                val txtContinueUsingAsPro = texts?.txtContinueUsingAsPro ?: ""
                val txtContinueUsingAsProDesc = texts?.txtContinueUsingAsProDesc ?: ""
                val leftLimit = recognizeLimit.data?.limit_info?.leftLimit
                val description = txtContinueUsingAsProDesc.replace("%limit_count%", leftLimit.toString())
                val txtContinueUsingAsProButton = texts?.txtContinueUsingAsProButton ?: ""

                // The fragment view is passed only for layout parameters. Because of false, the
                // inflated view is not attached to it.
                val view = layoutInflater.inflate(R.layout.dialog_warning, view as? ViewGroup, false)
                val dialog = MaterialAlertDialogBuilder(context)
                        .setView(view)
                        .setCancelable(false)
                        .create()
                dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                val attributes = dialog.window?.attributes
                attributes?.gravity = Gravity.TOP
                // Places the dialog 100 dp below the top, converted to pixels. The offset is 0 if
                // the fragment has no context.
                attributes?.y = context?.let { dpToPx(it, 100f).toInt() } ?: 0
                dialog.window?.attributes = attributes

                val title = view.findViewById<AppCompatTextView>(R.id.tvDialogTitle)
                title.text = txtContinueUsingAsPro

                val desc = view.findViewById<AppCompatTextView>(R.id.tvDialogDescription)
                desc.text = description

                val buy = view.findViewById<MaterialButton>(R.id.mbDialogButton)
                buy.text = txtContinueUsingAsProButton
                buy.setOnClickListener {
                    dialog.dismiss()
                    viewModel.alertDismissed.value = true
                }
                val close = view.findViewById<ImageView>(R.id.ivClose)
                close.setOnClickListener {
                    dialog.dismiss()
                    onDismiss?.invoke()
                    viewModel.landingClosed.value = true
                }
                dialog.show()
            }

    /**
     * A stored val so that onPause can remove the same instance that onResume added to the
     * presenter.
     */
    private val onDismissCallback: () -> Unit = {
        checkCameraPermission(false)
    }

    private fun observeLiveData() {
        // Each time the view model stops being busy, the screen returns to its idle state.
        viewModel.isBusy.observe(this, Observer { if (it == false) resetState() })
        viewModel.objectResult.observe(this, Observer {
            if (it != null) {
                recognitionResultSheet = ResultActionsDialog()
                recognitionResultSheet?.isCancelable = false
                recognitionResultSheet?.show(childFragmentManager, "ResultActions")
                var showPopup = false
                // If the result's data is null, the observer returns before any landing check.
                // Otherwise one flagged item is enough to show the landing popup.
                for (dto in it.data ?: return@Observer) {
                    if (dto.showLandingPopup) {
                        showPopup = true
                        break
                    }
                }
                if (showPopup) {
                    showLandingDialog()
                }
            }
        })
        viewModel.textResult.observe(this, Observer {
            if (it != null) {
                val text = it.data
                if (text != null) {
                    // Navigation carries the recognized text. A result with null data shows the
                    // view model's text error instead.
                    val action = MainFragmentDirections.actionMainToTextResult(text)
                    navController.navigate(action)
                    if (text.showLandingPopup) {
                        showLandingDialog()
                    }
                } else {
                    viewModel.showTextError()
                }
            }
        })
        viewModel.showLanguageDialog.observe(this, Observer {
            if (it != null) {
                if (it) {
                    // If languageList is null, the observer returns and no dialog is shown.
                    val dialog = LanguageDialog.newInstance(viewModel.languageList()
                            ?: return@Observer)
                    dialog.show(childFragmentManager, "LanguageSelectBottomSheetDialogFragment")
                    binding.tip.visibility = View.GONE
                    languageDialog = dialog
                } else {
                    languageDialog?.dismiss()
                }
            }
        })
        viewModel.sourceLanguage.observe(this, Observer {
            if (it != null) {
                localizationStore.setSource(it)
                // The source language is persisted, and its code is mirrored into its own
                // LiveData.
                viewModel.sourceLanguageCode.value = it.language
            }
        })
        viewModel.targetLanguage.observe(this, Observer {
            if (it != null) {
                localizationStore.setTarget(it)
            }
        })
        viewModel.hasImage.observe(this, Observer {
            if (it != null) {
                // Cropping is allowed only while an image is shown, and the tip is hidden over it.
                ivMainRectangle.cropEnabled = it
                if (it) binding.tip.visibility = View.GONE
            }
        })
        viewModel.resetCropRequest.observe(this, Observer {
            if (it != null && it) {
                binding.ivMainRectangle.reset()
                // This is a one-shot request: the value is set back to false after the reset, so
                // it is not replayed.
                viewModel.resetCropRequest.value = false
            }
        })
        viewModel.alertDismissed.observe(this, Observer {
            // Only an explicit false clears the image. Null and true leave it in place.
            if (it != null && it.not()) {
                viewModel.hasImage.value = false
            }
        })
        viewModel.errorMessage.observe(this, Observer {
            if (it != null) {
                MaterialAlertDialogBuilder(context)
                        .setMessage(it)
                        .setPositiveButton(R.string.Alert_Action_OK, DialogInterface.OnClickListener { _, _ ->
                            viewModel.alertDismissed.value = true
                        })
                        .create()
                        .show()
                // Cleared after the dialog opens, so the same message is not shown again when the
                // observer is re-delivered.
                viewModel.errorMessage.value = null
            }
        })
        // Behaves the same as errorMessage: OK sets alertDismissed, and the message is cleared
        // once shown.
        viewModel.warningMessage.observe(this, Observer {
            if (it != null) {
                MaterialAlertDialogBuilder(context)
                        .setMessage(it)
                        .setPositiveButton(R.string.Alert_Action_OK, DialogInterface.OnClickListener { _, _ ->
                            viewModel.alertDismissed.value = true
                        })
                        .create()
                        .show()
                viewModel.warningMessage.value = null
            }
        })
    }


    //PRIVATE FUNCTIONS

    private fun setupCamera() {
        // An empty StateListDrawable draws nothing, which removes the radio indicators from both
        // mode buttons.
        binding.rbMainItemObjectRecognize.buttonDrawable = StateListDrawable()
        binding.rbMainItemTextRecognize.buttonDrawable = StateListDrawable()
        setupTouchListener()
        binding.cvMain.mode = Mode.PICTURE
        binding.cvMain.audio = Audio.OFF
        binding.cvMain.removeCameraListener(cameraListener)
        binding.cvMain.addCameraListener(cameraListener)
        CameraLogger.unregisterLogger(cameraLogger)
        CameraLogger.registerLogger(cameraLogger)
        // Only warnings and errors from the camera library reach cameraLogger.
        CameraLogger.setLogLevel(CameraLogger.LVL_WARNING)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouchListener() {
        // Touches inside the crop rectangle are forwarded to the camera view, so pinch zoom and
        // tap focus work there. Touches outside return false and fall through to the views below.
        val listener = View.OnTouchListener { _, event ->
            val rectView = binding.ivMainRectangle
            if (rectView.rect.contains(event.x.toInt(), event.y.toInt())) {
                binding.cvMain.onTouchEvent(event)
                true
            } else {
                false
            }
        }
        binding.ivMainRectangle.setOnTouchListener(listener)
    }

    private fun openCamera() {
        cameraInitAttempts++
        permissionDialog?.hide()
        // Opening and configuring happen only when the camera is closed. In both cases the tip is
        // shown and the counter is reset.
        if (!binding.cvMain.isOpened) {
            try {
                binding.cvMain.open()
            } catch (e: Exception) {
                Crashlytics.setInt("cam initializing try", cameraInitAttempts)
                Crashlytics.logException(e)
                // A failed open is retried 500 ms later until the counter reaches 3. The return
                // skips the success reset, so the count carries into the retry.
                if (cameraInitAttempts < 3) {
                    launch {
                        delay(500)
                        openCamera()
                    }
                }
                return
            }
            // Flash, sound and gesture settings are applied only after a successful open.
            binding.cvMain.flash = Flash.OFF
            binding.cvMain.playSounds = false

            binding.cvMain.mapGesture(Gesture.PINCH, GestureAction.ZOOM)
            binding.cvMain.mapGesture(Gesture.TAP, GestureAction.FOCUS_WITH_MARKER)
        }
        restoreSelectedMode()
        cameraInitAttempts = 0
    }

    /**
     * Shows the tip for the saved mode. It falls back to the object tip when the saved id is null
     * or 0.
     */
    private fun restoreSelectedMode() {
        if (viewModel.selectedModeId.value != null &&
                viewModel.selectedModeId.value != 0
        ) {
            showTip(viewModel.selectedModeId.value ?: return)
        } else {
            showTip(R.id.rbMainItemObjectRecognize)
        }
    }

    private fun resetState() {
        binding.ivMainRectangle.cropEnabled = false
        binding.ivMainBackground.setImageBitmap(null)
        binding.ivMainBackground.setBackgroundColor(Color.TRANSPARENT)
        // A sheet that is not visible keeps its reference and is not hidden.
        recognitionResultSheet?.let {
            if (it.isVisible) {
                it.hide()
                recognitionResultSheet = null
            }
        }
        // Nulling both results makes their observers see null, so they do nothing instead of
        // opening the sheet or navigating again.
        viewModel.objectResult.value = null
        viewModel.textResult.value = null
        restoreSelectedMode()
    }

    @SuppressLint("CheckResult")
    private fun requestCameraPermission() {
        viewModel.hasImage.value = false
        presenter()?.dismissAll()
        rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe { granted ->
                    if (granted) {
                        openCamera()
                    } else if (canShowPermissionDialog()) {
                        showPermissionDialogFragment()
                    }
                }
    }

    /**
     * Any older dialog is dismissed first. show can throw IllegalStateException when the fragment
     * manager cannot commit, and then the reference is dropped.
     */
    private fun showPermissionDialogFragment() {
        permissionDialog?.dismiss()
        try {
            permissionDialog = CameraPermissionDialog()
            permissionDialog?.isCancelable = false
            permissionDialog?.show(childFragmentManager, "CameraPermissionDialogFragment")
        } catch (t: IllegalStateException) {
            Crashlytics.logException(t)
            permissionDialog?.dismiss()
            permissionDialog = null
        }
    }

    /**
     * True when there is no dialog or it is not visible.
     */
    private fun canShowPermissionDialog() = permissionDialog?.isVisible != true

    /**
     * The mode string comes from the text radio button. If either language is missing, the method
     * returns without recognizing. The rectangle and the view size are passed so that the view
     * model can relate the crop to the bitmap.
     */
    fun recognizeBitmap(bitmap: Bitmap) {
        val mode = if (binding.rbMainItemTextRecognize.isChecked) "text" else "label"
        val source = viewModel.sourceLanguage.value?.language
        val target = viewModel.targetLanguage.value?.language ?: return
        source ?: return
        viewModel.recognize(source, target, mode, bitmap, binding.ivMainRectangle.rect, binding.ivMainRectangle.width, binding.ivMainRectangle.height)
    }


    //MAINFRAGMENT ACTIONLISTENER

    override fun captureImage() {
        // The isCapturing gate lets only one capture run at a time. It is set to true here and
        // cleared by onStop, a failed capture or a failed gallery load.
        captureAttempts++
        if (viewModel.isCapturing.value == false) {
            binding.tip.visibility = View.GONE
            viewModel.isCapturing.value = true
            // CENTER_CROP matches the full-screen preview. The gallery path uses FIT_CENTER
            // instead.
            binding.ivMainBackground.scaleType = ImageView.ScaleType.CENTER_CROP
            try {
                binding.cvMain.takePicture()
            } catch (e: NullPointerException) {
                Crashlytics.setInt("capture try", captureAttempts)
                Crashlytics.logException(e)
                viewModel.isCapturing.value = false
                if (captureAttempts < 3) {
                    // The count is copied because the trailing line sets the field to 0 before the
                    // delayed retry runs. After a first failure the retry restores 1 and
                    // increments it to 2, and a third failure schedules nothing more.
                    val attempts = captureAttempts
                    launch { delay(500); captureAttempts = attempts; captureImage() }
                }
            }
            // The torch is switched off after each picture request, including a failed one.
            turnOffTorch()
        }
        // Runs even after a retry has been scheduled; the retry restores its count before calling
        // again.
        captureAttempts = 0
    }

    override fun toggleFlash() {
        // Switches between continuous torch and off. The flash icon's selected state is flipped to
        // match.
        binding.cvMain.flash = if (binding.cvMain.flash == Flash.OFF) Flash.TORCH else Flash.OFF
        binding.ivMainFlash.isSelected = binding.ivMainFlash.isSelected.not()
    }

    override fun toggleCamera() {
        binding.ivMainChangeCamera.hide()
        binding.ivMainFlash.hide()
        binding.ivMainCapturePhoto.hide()

        binding.cvMain.toggleFacing()
        // The front camera gets no flash: it is forced off, and its button is hidden and
        // deselected.
        if (binding.cvMain.facing == Facing.FRONT) {
            binding.cvMain.flash = Flash.OFF
            binding.ivMainFlash.visibility = View.GONE
            binding.ivMainFlash.isSelected = false
        } else {
            binding.ivMainFlash.visibility = View.VISIBLE
        }
    }

    override fun pickFromGallery() {
        // A null isCapturing also blocks, so a pick starts only when it is explicitly false. The
        // request code 1234 is the one onActivityResult checks.
        if (viewModel.isCapturing.value != false) return
        viewModel.analyticsSource.value = "Gallery"
        viewModel.isCapturing.value = true
        val pickPhoto = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        pickPhoto.type = "image/*"
        startActivityForResult(pickPhoto, 1234)
        turnOffTorch()
        presenter()?.dismissAll()
    }

    private fun turnOffTorch() {
        if (binding.cvMain.flash == Flash.TORCH) {
            binding.cvMain.flash = Flash.OFF
            binding.ivMainFlash.isSelected = false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or a cancelled pick, clears hasImage and releases the capture
        // gate.
        if (requestCode == 1234 && resultCode == Activity.RESULT_OK) {
            fromGallery = true
            viewModel.hasImage.value = true
            viewModel.isCapturing.value = true
            binding.ivMainBackground.scaleType = ImageView.ScaleType.FIT_CENTER
            loadImage(data?.data)
        } else {
            fromGallery = false
            viewModel.hasImage.value = false
            viewModel.isCapturing.value = false
        }
    }

    override fun retryCameraPermission() {
        checkCameraPermission(false)
    }

    /**
     * When permission is granted, the camera opens. When it is not, a count of 0 without
     * openSettings starts the system prompt and counts it. A count of 1 or more shows the app's
     * dialog, or the app settings if openSettings is true. openSettings with a count of 0 does
     * nothing. IllegalStateException is only logged.
     */
    override fun checkCameraPermission(openSettings: Boolean) {
        try {
            if (rxPermissions.isGranted(Manifest.permission.CAMERA)) {
                openCamera()
            } else if (!openSettings && permissionRequestCount >= 1) {
                showPermissionDialogFragment()
            } else if (openSettings && permissionRequestCount >= 1) {
                context?.let { openAppSettings(it) }
                presenter()?.dismissAll()
            } else if (!openSettings && permissionRequestCount == 0) {
                permissionRequestCount++
                requestCameraPermission()
            }
        } catch (e: IllegalStateException) {
            Crashlytics.logException(e)
        }
    }

    /**
     * Yields null and does nothing when the fragment has no context. The memory cache is skipped
     * for this load.
     */
    private fun loadImage(uri: Uri?) =
        context?.let {
            viewModel.hasImage.value = true
            viewModel.isCapturing.value = true
            ImageLoader.with(it)
                    .load(uri)
                    .diskCacheStrategy(DiskCacheStrategy.b)
                    .skipMemoryCache(true)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                            // For each element of e?.b(), logs the class, method and line of its
                            // first stack frame with its message.
                            e?.b()?.forEach {
                                val name = it.stackTrace.firstOrNull()
                                Crashlytics.log("${name?.className}::${name?.methodName}::${name?.lineNumber} - ${it.message}")
                            }
                            Crashlytics.logException(e)
                            binding.ivMainRectangle.cropEnabled = false
                            viewModel.hasImage.value = false
                            viewModel.isCapturing.value = false
                            // Returning false lets the image library handle the failure for the
                            // target itself. By this point the crop, image and capture flags have
                            // all been cleared.
                            return false
                        }

                        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                            viewModel.hasImage.value = true
                            viewModel.isCapturing.value = true
                            val bitmap = resource?.toBitmap()
                            bitmap?.let {
                                binding.ivMainBackground.setImageBitmap(bitmap)
                                binding.ivMainBackground.setBackgroundColor(Color.BLACK)
                                recognizeBitmap(bitmap)
                            }
                            // Returning true when a bitmap exists tells the image library this
                            // listener handled the result. The bitmap is set by hand and sent for
                            // recognition. A null bitmap returns false and leaves the target to
                            // the library.
                            return bitmap != null
                        }
                    })
                    .into(binding.ivMainBackground)
        }

    private val cameraListener = object : CameraListener() {

        override fun onCameraError(exception: CameraException) {
            super.onCameraError(exception)
            // The numeric reason becomes a readable crash key, and any other value becomes
            // unknown.
            val reason: String = when (exception.reason) {
                1 -> "failed to connect"
                2 -> "preview failed"
                3 -> "forced to disconnect"
                4 -> "could not take picture"
                5 -> "could not take a video"
                6 -> "there is no camera:" + binding.cvMain.facing.name
                else -> "unknown"
            }
            Crashlytics.setString("reason", reason)
            Crashlytics.setBool("has_back", hasBackCamera)
            Crashlytics.setBool("has_front", hasFrontCamera)
            Crashlytics.setString("facing", binding.cvMain.facing.name)
            Crashlytics.setBool("auto_focus", binding.cvMain.cameraOptions?.isAutoFocusSupported == true)
            // A recoverable error calls openCamera again, which counts toward the limit in
            // cameraInitAttempts.
            if (!exception.isUnrecoverable) {
                openCamera()
                Crashlytics.log("tried to reconnect to camera")
            }
            Crashlytics.logException(exception)
        }


        // The mode observer exists only while the camera is open. onCameraClosed removes it.
        override fun onCameraOpened(options: CameraOptions) {
            super.onCameraOpened(options)
            registerModeObserver()
            viewModel.cameraStarted.value = true
        }


        override fun onCameraClosed() {
            super.onCameraClosed()
            unregisterModeObserver()
        }

        override fun onOrientationChanged(rotation: Int) {
            super.onOrientationChanged(rotation)
            imageRotation = rotation.toFloat()
        }

        override fun onPictureTaken(image: PictureResult) {
            super.onPictureTaken(image)
            launch {
                // The picture is decoded at the camera view's size. The rotated copy is posted to
                // the background view, while the unrotated bitmap goes to recognition.
                image.toBitmap(binding.cvMain.width, binding.cvMain.height, object : BitmapCallback {
                    override fun onBitmapReady(bitmap: Bitmap?) {
                        bitmap?.let {
                            binding.ivMainBackground.post {
                                binding.ivMainBackground.setImageBitmap(
                                    rotate(
                                        bitmap,
                                        360 - imageRotation
                                    )
                                )
                                binding.ivMainBackground.setBackgroundColor(Color.BLACK)
                            }
                            recognizeBitmap(bitmap)
                        }
                    }
                })
            }
        }
    }

    /**
     * Each camera log line gets the priority mapped from its level, and any throwable is logged as
     * an exception.
     */
    private val cameraLogger = CameraLogger.Logger { level, tag, message, throwable ->
        Crashlytics.log(logPriorityMap[level], tag, message)
        Crashlytics.logException(throwable)
    }

    override fun onStop() {
        super.onStop()
        // Closing the camera triggers onCameraClosed, which removes the mode observer.
        binding.cvMain.close()
        viewModel.disposables.clear()
        // Pending Rx work is cleared, and the view model gets a new container for later
        // subscriptions.
        viewModel.disposables = CompositeDisposable()
        // Releases the capture gate, so a capture or gallery pick can start after the next
        // onStart.
        viewModel.isCapturing.value = false
    }


    override fun onPause() {
        super.onPause()
        permissionDialog?.dismiss()
        // Removes the dismiss callback added in onResume, so a later dismissal does not check
        // permission while paused.
        presenter()?.removeOnDismiss(onDismissCallback)
        turnOffTorch()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The binding may never have been inflated if onCreateView did not run.
        if (::binding.isInitialized) {
            binding.cvMain.destroy()
        }
    }

    override fun onDetach() {
        super.onDetach()
        if (::job.isInitialized) {
            job.cancel()
        }
    }

    /**
     * Does nothing while busy. Otherwise it shows the localized tip for the mode and hides it 6
     * seconds later, unless a newer showTip cancels it first.
     */
    private fun showTip(mode: Int) {
        if (viewModel.isBusy.value == true) return
        tipJob?.cancel()
        tipJob = async {
            val tip = when (mode) {
                R.id.rbMainItemTextRecognize -> localizationStore.localization()?.lblMiddleInfoText
                else -> localizationStore.localization()?.lblMiddleInfoObject
            }
            binding.tip.text = tip.toString()
            binding.tip.visibility = View.VISIBLE
            delay(6_000)
            binding.tip.visibility = View.GONE
        }
    }

    /**
     * LiveData delivers the current value as soon as an observer is registered. The first event
     * only sets the text mode and records the value, without a tip, because openCamera's
     * restoreSelectedMode already shows one.
     */
    private val modeChangeObserver = object : Observer<Int> {

        private var firstEvent = false

        override fun onChanged(value: Int) {
            if (firstEvent) {
                showTip(value)
            } else {
                firstEvent = true
            }
            selectedMode = value
            val textMode = selectedMode == R.id.rbMainItemTextRecognize
            log("toggle lines:$textMode")
            binding.ivMainRectangle.setTextMode(textMode)
        }
    }

    /**
     * Called on camera open. It also adds landingCallback, so the tip is restored when a presenter
     * dialog closes.
     */
    private fun registerModeObserver() {
        viewModel.selectedModeId.observe(this, modeChangeObserver)
        presenter()?.addOnDismiss(landingCallback)
    }

    private val landingCallback: () -> Unit = {
        if (isAdded) {
            restoreSelectedMode()
        }
    }

    private fun unregisterModeObserver() {
        // Removes exactly what registerModeObserver added, using the same observer and callback
        // instances.
        viewModel.selectedModeId.removeObserver(modeChangeObserver)
        presenter()?.removeOnDismiss(landingCallback)
    }

    companion object

}
