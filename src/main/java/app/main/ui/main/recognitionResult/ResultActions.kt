/*
 * Carries out result-screen actions by observing RecognitionResultViewModel.translationAction. It
 * sends each action to the clipboard, the share chooser, or the shared MainViewModel for speech.
 * initViewModels must run before initializeActionObservers, because the observer attaches only
 * when viewModel is already set. After COPY or PLAY, and after an allowed SHARE, the state is
 * posted back to HOLD. Text-to-speech listener calls are forwarded to the host activity when it
 * implements IMainActivity.
 */
package app.main.ui.main.recognitionResult

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

import app.main.data.model.TranslationAction
import app.main.ui.main.IMainActivity
import app.main.ui.main.MainViewModel
import app.main.utils.log

import org.koin.androidx.viewmodel.ext.android.getViewModel

class ResultActions : IResultActions {
    // region properties/fields
    override var outside: Boolean = false
    // endregion

    // region abstract properties/ fields
    override var viewModel: RecognitionResultViewModel? = null
    // endregion

    // region private properties/fields
    private var mainViewModel: MainViewModel? = null
    private var mainActivity: IMainActivity? = null
    // endregion

    // region functions
    override fun initViewModels(fragment: Fragment, activity: FragmentActivity) {
        // The view model is scoped to the fragment through Koin. mainViewModel comes from the
        // activity scope, so speech requests reach the activity's shared instance.
        if (viewModel == null) viewModel = fragment.getViewModel()

        if (mainViewModel == null) mainViewModel = activity.getViewModel()

        if (activity is IMainActivity) mainActivity = activity
    }

    override fun initializeActionObservers(
        lifecycleOwner: LifecycleOwner,
        activity: FragmentActivity?,
        translation: LiveData<String>,
        copyMessage: String
    ) {
        // Each action reads the translation's current value and falls back to an empty string when
        // none is set yet.
        viewModel?.translationAction?.observe(lifecycleOwner) { action ->
            val translationData = translation.value ?: ""

            when (action) {
                TranslationAction.COPY -> {
                    copyToClipBoard(
                        activity,
                        translationData,
                        copyMessage
                    )

                    // Posting HOLD keeps COPY from being replayed to a new observer, since
                    // LiveData delivers the latest value on observe.
                    viewModel?.translationAction?.postValue(TranslationAction.HOLD)
                }
                TranslationAction.SHARE -> {
                    // outside gates sharing. It becomes true once the chooser is launched, and
                    // from then on SHARE does nothing, not even the reset to HOLD, until outside
                    // is set back to false.
                    if (!outside) {
                        shareTranslation(activity, translationData)

                        viewModel?.translationAction?.postValue(TranslationAction.HOLD)

                        outside = true
                    }
                }
                TranslationAction.PLAY -> {
                    playPronunciation(translationData)

                    viewModel?.translationAction?.postValue(TranslationAction.HOLD)
                }
                else -> this.log("translation action deselected")
            }
        }
    }

    override fun copyToClipBoard(activity: FragmentActivity?, text: String, message: String) {
        // The text is used both as the clip label and as its content.
        val clip = ClipData.newPlainText(text, text)

        activity?.let { a ->
            ContextCompat.getSystemService(a, ClipboardManager::class.java)
                ?.setPrimaryClip(clip)
        }

        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    override fun shareTranslation(activity: FragmentActivity?, text: String) {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, text)
            type = "text/plain"
        }

        // The chooser has no title, so the system shows its default prompt and the user picks the
        // target app.
        activity?.startActivity(Intent.createChooser(sendIntent, null))
    }

    override fun playPronunciation(text: String) {
        // No speech happens here. The text is posted to MainViewModel.textToPronounce for whatever
        // observes it, and stopPronunciation signals stopSpeaking in the same way.
        mainViewModel?.textToPronounce?.postValue(text)
    }

    override fun stopPronunciation() {
        mainViewModel?.stopSpeaking?.postValue(true)
    }

    override fun setTTSListener(ttsListener: IMainActivity.TTSListener) {
        mainActivity?.setTTSListener(ttsListener)
    }

    override fun removeTTSListener() {
        mainActivity?.removeTTSListener()
    }

    // endregion

    // region companion object
    companion object {
        const val LANGUAGE_INSTALL_REQUEST = 1231

        const val TAG = "ResultActions"
    }
    // endregion
}
