/*
 * Declares the contract a result screen uses to run copy, share and pronunciation actions.
 * Implementations hold an optional view model and an outside flag, and forward text-to-speech
 * listener calls.
 */
package app.main.ui.main.recognitionResult

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

import app.main.ui.main.IMainActivity

interface IResultActions {
    var outside: Boolean
    var viewModel: RecognitionResultViewModel?

    fun initViewModels(fragment: Fragment, activity: FragmentActivity)
    /**
     * Wires action handling to the given lifecycle. The translation LiveData supplies the text
     * that each action works on.
     */
    fun initializeActionObservers(
        lifecycleOwner: LifecycleOwner,
        activity: FragmentActivity?,
        translation: LiveData<String>,
        copyMessage: String
    )

    fun copyToClipBoard(activity: FragmentActivity?, text: String, message: String)
    fun shareTranslation(activity: FragmentActivity?, text: String)
    fun playPronunciation(text: String)
    fun stopPronunciation()
    fun setTTSListener(ttsListener: IMainActivity.TTSListener)
    fun removeTTSListener()
}
