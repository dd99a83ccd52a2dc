/*
 * Shows the recognized object translations as a bottom sheet and keeps them in sync with the
 * shared MainViewModel. Each non-null recognizeObjectResponse has its duplicates removed and its
 * HTML flattened before it fills the adapter. Its first entry then becomes the selected
 * translation, whose observer stops playback, posts the text and target, may pronounce it, and
 * scrolls the list. The speak icon follows TTS listener callbacks, which are registered in
 * onViewCreated and removed in onDestroyView. Dismissing the sheet resets the shared image, frame,
 * outside flag and response, and reloads the camera.
 */
package app.main.ui.main.recognitionResult.objectResult

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.main.R
import app.main.base.BaseBottomSheetDialogFragment
import app.main.data.model.response.RecognizedResponseData
import app.main.databinding.FragmentRecognitionObjectResultBinding
import app.main.ui.main.IMainActivity
import app.main.ui.main.MainViewModel
import app.main.ui.main.recognitionResult.IResultActions
import app.main.ui.main.recognitionResult.ResultActions
import app.main.utils.DeviceUtils
import app.main.utils.cache.Cache
import app.main.utils.extension.addObserverAndShow
import app.main.utils.extension.dialogBuilder
import app.main.utils.extension.isAppEnabled
import app.main.utils.extension.isAppInstalled
import app.main.utils.extension.openStorePage
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The IResultActions members come from a ResultActions instance created along with each sheet.
 */
class ObjectResultBottomSheet : BaseBottomSheetDialogFragment(), IResultActions by ResultActions() {
    private lateinit var binding: FragmentRecognitionObjectResultBinding
    private var adapter: TranslationRecyclerViewAdapter? = null
    /**
     * The language and translation fields hold the target and text of the current selection and
     * are posted on every selection change.
     */
    private val language = MutableLiveData<String>()
    private val translation = MutableLiveData<String>()
    private val mainViewModel: MainViewModel by sharedViewModel()

    private val cache: Cache by inject()
    private val deviceUtils: DeviceUtils by inject()

    override fun onResume() {
        super.onResume()
        outside = false
        mainViewModel.outside.postValue(true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Attaching without the camera permission, or to a host that isn't an AppCompatActivity,
        // dismisses the sheet and skips initViewModels.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || context !is AppCompatActivity)
            dismiss()
        else
            initViewModels(this, context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter stays null when viewModel is null, so the binding then receives a null
        // adapter too.
        adapter = viewModel?.let { TranslationRecyclerViewAdapter(it, this) }

        initializeObservers()
        // The clipboard text is read once here, so later changes to the localization are not seen
        // by the action observers.
        initializeActionObservers(
            this,
            activity,
            translation,
            cache.localization.value?.copiedToClipboard.toString()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRecognitionObjectResultBinding.inflate(inflater, container, true)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.mainViewModel = mainViewModel
        binding.adapter = adapter

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTTSListener(object : IMainActivity.TTSListener {
            override fun onStartPlaying() {
                // Each icon change is posted to the UI thread, so these callbacks can come from
                // any thread.
                activity?.runOnUiThread {
                    binding.ivRecognitionResultSpeak.setImageDrawable(
                        ContextCompat.getDrawable(
                            view.context,
                            R.drawable.ic_recognition_result_speak_active
                        )
                    )
                }
            }

            override fun onStopPlaying() {
                activity?.runOnUiThread {
                    binding.ivRecognitionResultSpeak.setImageDrawable(
                        ContextCompat.getDrawable(
                            view.context,
                            R.drawable.ic_recognition_result_speak
                        )
                    )
                }
            }
        })
        checkTTS()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the listener here stops later TTS callbacks from touching a binding whose view
        // is gone.
        removeTTSListener()
    }

    private fun initializeObservers() {
        viewModel?.dismiss?.observe(this, {
            if (it == true)
                dismiss()
        })

        viewModel?.selectedTranslation?.observe(this, {
            if (it != null) {

                // Current playback stops before the new text is posted, and only then may
                // auto-talk start pronouncing.
                stopPronunciation()
                translation.postValue(it.text)
                controlIsAutoTalk()
                language.postValue(it.target)
                try {
                    val data = adapter?.data
                    if (data.isNullOrEmpty().not()) {
                        // A selection missing from the data gives indexOf -1, which becomes 0. For
                        // example, a stale entry scrolls the list to the top.
                        var position = data?.indexOf(it) ?: 0
                        if (position < 0) {
                            position = 0
                        }
                        binding.rvRecognitionResult.smoothScrollToPosition(position)
                    }
                } catch (exception: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(exception)
                }
            }
        })

        mainViewModel.recognizeObjectResponse.observe(this, {
            if (it != null) {
                // Duplicates are dropped and the HTML in input and text is flattened to plain text
                adapter?.data = (
                    try {
                        // toMutableSet drops entries that are equal and keeps first-occurrence
                        // order, so [a, b, a] becomes [a, b]. If it throws
                        // IllegalArgumentException, the size is logged and the array is kept as it
                        // is.
                        it.toMutableSet().toTypedArray()
                    } catch (exception: IllegalArgumentException) {
                        FirebaseCrashlytics.getInstance().setCustomKey("collection size", it.size)
                        FirebaseCrashlytics.getInstance().recordException(exception)
                        it
                    }.map {
                        // Only input and text go through compact-mode HTML parsing to plain
                        // strings. source, target and both popup flags are copied unchanged.
                        RecognizedResponseData(
                            HtmlCompat.fromHtml(
                                it.input,
                                HtmlCompat.FROM_HTML_MODE_COMPACT
                            ).toString(),
                            it.source,
                            it.target,
                            HtmlCompat.fromHtml(
                                it.text,
                                HtmlCompat.FROM_HTML_MODE_COMPACT
                            ).toString(),
                            it.showLandingPopup,
                            it.showRateUsAlert
                        )
                    }.toTypedArray()
                )
                // Selecting the first entry triggers the selectedTranslation observer above. An
                // empty result posts null, which that observer ignores.
                viewModel?.selectedTranslation?.postValue(adapter?.data?.firstOrNull())
            }
        })

        // This second observer handles the cases the first one skips: a null or empty response
        // closes the sheet.
        mainViewModel.recognizeObjectResponse.observe(this, {
            if (it.isNullOrEmpty())
                dismiss()
        })
    }

    private fun controlIsAutoTalk() {
        if (cache.isAutoTalkActive) {
            viewModel?.playPronunciation()
        }
    }

    /**
     * The install message takes priority over the enable message. If the TTS package is installed
     * and enabled, the method returns without building a dialog.
     */
    private fun checkTTS() {
        val message = when {
            context != null && !requireContext().isAppInstalled(deviceUtils.getTtsPackageName()) -> Transformations.map(
                cache.localization
            ) { it?.txtInstallTtsEngine.toString() }
            context != null && !requireContext().isAppEnabled(deviceUtils.getTtsPackageName()) -> Transformations.map(
                cache.localization
            ) { it?.txtEnableTtsEngine.toString() }
            else -> return
        }

        // The OK button opens the store page for the same TTS package that was checked.
        context?.dialogBuilder()
            ?.setMessage(message.value.toString())
            ?.setPositiveButton(R.string.Alert_Action_OK) { _, _ ->
                context?.openStorePage(deviceUtils.getTtsPackageName())
            }?.addObserverAndShow(viewLifecycleOwner, message)
    }

    /**
     * The dismiss teardown undoes onResume's outside flag, clears the image and frame, reloads the
     * camera, and clears the response, so the next recognition starts from an empty state.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mainViewModel.clearImage()
        mainViewModel.resetFrame.postValue(true)
        mainViewModel.outside.postValue(false)
        mainViewModel.mainFragmentNavigator.reloadCamera()
        mainViewModel.recognizeObjectResponse.postValue(null)
    }
}

/**
 * Does the same deduplication as the inline block in the response observer and returns the
 * receiver itself when IllegalArgumentException occurs. reified is needed so toTypedArray can
 * build an Array<T>.
 */
private inline fun <reified T> Array<T>.safeDistinct(): Array<T> {
    return try {
        this.toMutableSet().toTypedArray()
    } catch (e: IllegalArgumentException) {
        FirebaseCrashlytics.getInstance().apply {
            setCustomKey("collection size", size)
            recordException(e)
        }
        this
    }
}
