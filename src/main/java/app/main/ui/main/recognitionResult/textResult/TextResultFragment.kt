/*
 * Shows one text recognition or translation result, handles its sound and options menu, and
 * exports it as a PDF. In onAttach the navigation arguments fill the selected translation, the
 * screen type and the language. The translation LiveData then gets either the input or the
 * translated text, depending on the screen type, and feeds the copy, share and auto-talk
 * observers. The export menu item may first request storage permission, then calls createPDF,
 * which writes the result into a new document and opens it. Actions from IResultActions are
 * forwarded to a single ResultActions instance, which also holds the view model.
 */
package app.main.ui.main.recognitionResult.textResult

import android.Manifest
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import app.main.R
import app.main.base.BaseFragment
import app.main.data.model.PdfText
import app.main.ui.main.IMainActivity
import app.main.ui.main.MainActivity
import app.main.ui.main.recognitionResult.IResultActions
import app.main.ui.main.recognitionResult.RecognitionResultViewModel
import app.main.ui.main.recognitionResult.ResultActions
import app.main.utils.PDFUtils
import app.main.utils.extension.dismissSafely
import app.main.utils.extension.fileToUri
import app.main.utils.extension.isGranted
import app.main.utils.extension.openAppSettings
import app.main.utils.extension.openPDF
import app.main.utils.log
import app.main.utils.permission.PermissionManager

import com.eazypermissions.common.model.PermissionResult
import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.launch

/**
 * Abstract base for result screens; each IResultActions member below forwards to resultActions, so
 * that object's state (viewModel, outside) is shared by every caller.
 */
abstract class TextResultFragment : BaseFragment(), IResultActions {

    private var navController: NavController? = null
    private var storagePermissionDialog: StoragePermissionDialogFragment? = null
    private val resultActions = ResultActions()

    /**
     * URIs whose read grant is revoked from other apps in onDestroy; the list is emptied after
     * each revocation pass.
     */
    private val allowedUris: MutableList<Uri> = mutableListOf()

    /**
     * Screen-local LiveData; translation carries the text that copy, share and pronunciation act
     * on.
     */
    protected val language = MutableLiveData<String>()
    protected val translation = MutableLiveData<String>()

    /**
     * Picks which side of the result is used: 0 is the source only, 1 is the target only, and -1
     * (also the default when the argument is absent) is both.
     */
    protected var screenType = -1

    companion object {
        const val LANGUAGE = "language"
        const val SCREEN_TYPE = "screen_type"
    }

    private val args: RecognitionResultFragmentArgs by navArgs()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before anything reads viewModel, because the viewModel getter returns what
        // ResultActions created here.
        initViewModels(this@TextResultFragment, context as AppCompatActivity)
        setHasOptionsMenu(true)

        // Skipped when the fragment has no arguments. The language falls back to the response's
        // target when the bundle has no LANGUAGE entry.
        arguments?.let { bundle ->
            args.textResponse.also {
                viewModel?.selectedTranslation?.postValue(it)
                screenType = bundle.getInt(SCREEN_TYPE, -1)
                language.postValue(bundle.getString(LANGUAGE, it.target))
            }
        }

        // Resets the shared recognition response once its content has been taken from the
        // arguments.
        mainViewModel.recognizeTextResponse.postValue(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeObservers()
        mainViewModel.title.postValue(cache.localization.value?.txtTranslationText)

        activity?.apply {
            // If no NavController can be found, the exception is sent to Crashlytics, MainActivity
            // is started and this activity finishes. navController then stays null, so no back
            // button is set up.
            try {
                navController = findNavController()
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                this@TextResultFragment.startActivity(Intent(context, MainActivity::class.java))
                finish()
            }

            navController?.let { initBackButton(view, it) }
        }

        // When the localization or its string is null, Kotlin's toString on null passes the text
        // "null" as the copy message.
        initializeActionObservers(
            viewLifecycleOwner,
            activity,
            translation,
            cache.localization.value?.copiedToClipboard.toString()
        )
    }

    override fun onPause() {
        // Stop sound
        mainViewModel.stopSpeaking.postValue(true)
        // Dismisses the permission dialog so it is not left showing while the screen is paused.
        storagePermissionDialog?.let { it.dismissSafely() }
        super.onPause()
    }

    override fun onDestroy() {
        // Remove read permission from all those apps.
        disallowAllApplications()
        super.onDestroy()
    }

    override fun onDetach() {
        // Clears the shared image in the main view model when the fragment leaves its activity.
        mainViewModel.clearImage()
        super.onDetach()
    }

    /**
     * Suspends until the permission result arrives (request code 6). A grant starts PDF creation
     * and opening; any other result shows the explanatory dialog.
     */
    private suspend fun requestStoragePermission() {
        mainViewModel.outside.postValue(false)
        PermissionManager.requestPermissions(
            this@TextResultFragment,
            6,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
        ).apply {
            when (this) {
                is PermissionResult.PermissionGranted -> {
                    lifecycleScope.launch {
                        val savedPDFFile = createPDF(screenType)
                        savedPDFFile?.let { context?.openPDF(it) }
                    }
                }
                else -> {
                    // Not granted: explain how the user can grant the permission
                    showPermissionDialog()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Resets the shared outside flag, stored in ResultActions, every time the screen returns
        // to the foreground.
        outside = false
    }

    private fun showPermissionDialog() {
        // Dismisses any earlier dialog before creating a new one, so at most one is shown through
        // this field.
        storagePermissionDialog?.let {
            it.dismissSafely()
            storagePermissionDialog = null
        }
        storagePermissionDialog =
            StoragePermissionDialogFragment()
        storagePermissionDialog?.show(childFragmentManager, StoragePermissionDialogFragment.TAG)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.text_translation_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.exportPDF -> {
                // Only below Android Q is WRITE_EXTERNAL_STORAGE checked; Q and above write
                // through MediaStore without it. When the rationale should be shown, the dialog
                // appears directly; otherwise the system request runs. Both paths consume the
                // click by returning true.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
                    context?.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) != true
                ) {
                    if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        showPermissionDialog()
                    } else {
                        lifecycleScope.launch {
                            requestStoragePermission()
                        }
                    }
                    return true
                }
                // Reached on Q and above, or when the permission is already granted; the PDF opens
                // once createPDF returns a Uri.
                lifecycleScope.launch {
                    val savedPDFFile = createPDF(screenType)
                    savedPDFFile?.let { context?.openPDF(it) }
                }
                true
            }
            else -> false
        }
    }

    private fun disallowAllApplications() {
        for (uri in allowedUris) {
            context?.revokeUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        allowedUris.clear()
    }

    @Throws(IOException::class)
    fun createPDFUri(context: Context, displayName: String): Uri {
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
            put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf")

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_DOCUMENT)
            }

            put(
                MediaStore.MediaColumns.RELATIVE_PATH,
                "${Environment.DIRECTORY_DOCUMENTS}${File.separator}Triplens",
            )
        }

        val contentResolver: ContentResolver = context.contentResolver

        val collectionUri = MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL)
        return contentResolver.insert(collectionUri, values)
            ?: throw IOException("Failed to create new MediaStore record.")
    }

    /**
     * Creates an empty Triplens_<timestamp>.pdf in the app-specific Documents directory, creating
     * folders as needed, and converts it with fileToUri. Returns null when external files storage
     * is unavailable.
     */
    private fun oldWayToCreateFile(timeStamp: String): Uri? {
        val baseDir: String? = requireContext()
            .getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)?.absolutePath
        if (baseDir != null) {
            val dir = File(baseDir)

            if (!dir.exists()) {
                dir.mkdirs()
            }

            val fileName = "Triplens_$timeStamp.pdf"

            val file = File(dir, fileName)
            file.createNewFile()

            val uri = requireContext().run {
                fileToUri(file)
            }
            return uri
        } else return null
    }

    /**
     * The timestamp pattern yields 15 characters (8 digits, an underscore, 6 digits), shared by
     * both file-creation paths. The coroutine resumes with the saved Uri from the PDFUtils success
     * callback.
     */
    suspend fun createPDF(type: Int = -1): Uri? = suspendCoroutine { continuation ->
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val uri: Uri? = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                createPDFUri(requireContext(), "Triplens_$timeStamp.pdf")
            } else oldWayToCreateFile(timeStamp)
        } catch (e: Exception) {
            oldWayToCreateFile(timeStamp)
        }

        uri?.let { saveUri ->
            val sourceLanguage = mainViewModel.translationSource.value?.name
            val targetLanguage = mainViewModel.translationTarget.value?.name
            val input = viewModel?.selectedTranslation?.value?.input
            val source = viewModel?.selectedTranslation?.value?.text
            val pdfTexts = mutableListOf<PdfText>()
            val pdfListOneColor = Color.argb(255, 0, 153, 204)

            // Type 0 titles the page with the source language name and type 1 with the target. Any
            // other type joins both names as "Source - Target"; a null name is interpolated as
            // "null".
            val title = when (type) {
                0 -> sourceLanguage
                1 -> targetLanguage
                else -> "$sourceLanguage - $targetLanguage"
            }

            pdfTexts.add(PdfText(title ?: "", pdfListOneColor, 22f))

            // Type -1 takes both blocks, giving five entries: title, source header, input, target
            // header, translated text. Type 0 gives three entries and type 1 the other three.
            // Headers use the accent colour at 18, body text black at 14, and the title is 22.
            if (arrayOf(-1, 0).contains(type)) {
                pdfTexts.add(PdfText(sourceLanguage ?: "", pdfListOneColor, 18f))
                pdfTexts.add(PdfText(input ?: "", Color.BLACK, 14f))
            }

            if (arrayOf(-1, 1).contains(type)) {
                pdfTexts.add(PdfText(targetLanguage ?: "", pdfListOneColor, 18f))
                pdfTexts.add(PdfText(source ?: "", Color.BLACK, 14f))
            }

            val contentResolver = requireContext().contentResolver

            PDFUtils.generatePDF(contentResolver, pdfTexts, saveUri, object : PDFUtils.PDFUtilListener {
                override fun pdfGenerationSuccess(savedPDFFile: Uri) {
                    continuation.resume(savedPDFFile)
                }

                override fun pdfGenerationFailure(exception: Exception?) {
                    exception?.printStackTrace()
                }
            })
        }
    }

    private fun initializeObservers() {
        mainViewModel.autoPlay.observe(
            viewLifecycleOwner,
            { isAutoTalkActive ->
                if (isAutoTalkActive != cache.isAutoTalkActive) cache.isAutoTalkActive = isAutoTalkActive
                // Keeps the cached auto-talk flag in step with the main view model and switches
                // the sound icon between on and off.
                viewModel?.btnSoundIcon?.postValue((
                    if (isAutoTalkActive) {
                        R.drawable.ic_sound
                    } else {
                        R.drawable.ic_sound_off
                    }
                    ))
            },
        )

        mainViewModel.storagePermissionRequested.let { mutableLiveData ->
            mutableLiveData.observe(viewLifecycleOwner, { requested ->
                if (requested) {
                    if (requested) {
                        context?.openAppSettings()
                    }
                    mutableLiveData.postValue(false)
                }
            })
        }

        viewModel?.selectedTranslation?.observe(viewLifecycleOwner, { response ->
            if (screenType == 0) {
                translation.postValue(response.input)
            } else {
                translation.postValue(response.text)
            }
        })

        // Auto-talk is set up only when the response does not ask for the landing popup.
        if (!args.textResponse.showLandingPopup) setupAutoTalk()
    }

    /**
     * Only when auto-talk is cached as active, each new translation value adds a one-shot
     * readyToPlay observer. The observer removes itself after its first change and speaks the
     * latest translation only when ready is true. Because LiveData sends the current value to a
     * new active observer, an already-true readyToPlay plays at once.
     */
    open fun setupAutoTalk() {
        log("autotalk: ${cache.isAutoTalkActive}")

        if (cache.isAutoTalkActive) {
            translation.observe(
                viewLifecycleOwner,
                { textToPlay ->
                    mainViewModel.readyToPlay.observe(
                        viewLifecycleOwner,
                        object : Observer<Boolean> {
                            override fun onChanged(ready: Boolean?) {
                                if (ready == true) playPronunciation(translation.value ?: "")
                                mainViewModel.readyToPlay.removeObserver(this)
                            }
                        },
                    )
                },
            )
        }
    }

    override fun copyToClipBoard(activity: FragmentActivity?, text: String, message: String) {
        resultActions.copyToClipBoard(activity, text, message)
    }

    /**
     * Stored in ResultActions, so onResume and requestStoragePermission change the same flag that
     * the delegated actions read.
     */
    override var outside: Boolean
        get() = resultActions.outside
        set(value) {
            resultActions.outside = value
        }

    override var viewModel: RecognitionResultViewModel?
        get() = resultActions.viewModel
        set(value) {
            resultActions.viewModel = value
        }

    override fun initViewModels(fragment: Fragment, activity: FragmentActivity) {
        resultActions.initViewModels(fragment, activity)
    }

    override fun initializeActionObservers(
        lifecycleOwner: LifecycleOwner,
        activity: FragmentActivity?,
        translation: LiveData<String>,
        copyMessage: String,
    ) {
        resultActions.initializeActionObservers(lifecycleOwner, activity, translation, copyMessage)
    }

    override fun playPronunciation(text: String) {
        resultActions.playPronunciation(text)
    }

    override fun removeTTSListener() {
        resultActions.removeTTSListener()
    }

    override fun setTTSListener(ttsListener: IMainActivity.TTSListener) {
        resultActions.setTTSListener(ttsListener)
    }

    override fun shareTranslation(activity: FragmentActivity?, text: String) {
        resultActions.shareTranslation(activity, text)
    }

    override fun stopPronunciation() {
        resultActions.stopPronunciation()
    }
}
