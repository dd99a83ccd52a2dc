/*
 * Shows a recognized text result, binds the inherited view models to the layout, swaps the play
 * icon while text-to-speech is playing, opens the detail screen on detail events and warns when
 * the speech engine package is missing or disabled. onAttach seeds language and translation from
 * the selected translation. onCreateView builds the binding and may start auto playback.
 * onViewCreated registers the observers and the TTS listener, and onDestroyView removes that
 * listener.
 */
package app.main.ui.main.recognitionResult.textResult

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.navigation.fragment.findNavController

import app.main.R
import app.main.databinding.FragmentRecognitionTextResultBinding
import app.main.ui.main.IMainActivity
import app.main.utils.DeviceUtils
import app.main.utils.GlideApp
import app.main.utils.getContentIfNotHandledOrReturnNull
import app.main.utils.extension.addObserverAndShow
import app.main.utils.extension.dialogBuilder
import app.main.utils.extension.isAppEnabled
import app.main.utils.extension.isAppInstalled
import app.main.utils.extension.openStorePage
import app.main.utils.extension.navigateSafely

import com.google.firebase.crashlytics.FirebaseCrashlytics

import org.koin.android.ext.android.inject

class RecognitionResultFragment : TextResultFragment() {
    private val deviceUtils: DeviceUtils by inject()
    lateinit var binding: FragmentRecognitionTextResultBinding

    /**
     * postValue queues both values for the main thread, so observers see them only after onAttach
     * returns; a null selected translation posts null to both.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        language.postValue(viewModel?.selectedTranslation?.value?.target)
        translation.postValue(viewModel?.selectedTranslation?.value?.text)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is lateinit and gets its value here, so it must not be read before onCreateView
        // runs.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_recognition_text_result, container, false
        )
        // With the view lifecycle owner, bound LiveData stops updating the layout once the view is
        // destroyed, even if the fragment itself lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.mainViewModel = mainViewModel

        // This runs before onViewCreated registers the TTS listener, so an auto playback started
        // here happens with no listener set yet.
        controlIsAutoTalk()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeObservers()

        val imageView = binding.ivPlay
        // setImage moves work onto the UI thread because it touches the ImageView. A Glide failure
        // is recorded in Crashlytics instead of being thrown.
        val imageSource = object : IMainActivity.TTSListener {
            private fun setImage(image: Int) {
                // If the fragment has no activity at that moment, activity is null and the icon
                // change is dropped without effect.
                activity?.runOnUiThread {
                    try {
                        GlideApp.with(view).load(image).into(imageView)
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            }

            override fun onStartPlaying() = setImage(R.drawable.ic_sound2)
            override fun onStopPlaying() = setImage(R.drawable.ic_recognition_result_speak)
        }

        setTTSListener(imageSource)
        checkTTS()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Removing the listener here stops later playback callbacks from reaching the destroyed
        // view's ImageView.
        removeTTSListener()
    }

    private fun controlIsAutoTalk() {
        if (cache.isAutoTalkActive) viewModel?.playPronunciation()
    }

    private fun initializeObservers() {
        viewModel?.detailAction?.observe(viewLifecycleOwner, Observer {
            // A null event or null content skips navigation. Otherwise the pair is split into a
            // type code and the translation data.
            it?.getContentIfNotHandledOrReturnNull()?.let { (type, translationData) ->
                translationData?.let {
                    // A type of 0 opens detail with the source text and flag 0. Any other type,
                    // for example 1 or 5, uses the target text and flag 1.
                    findNavController().navigateSafely(
                        if (type == 0)
                            RecognitionResultFragmentDirections.actionRecognitionResultFragmentToDetailFragment(
                                translationData.source,
                                0,
                                translationData
                            )
                        else
                            RecognitionResultFragmentDirections.actionRecognitionResultFragmentToDetailFragment(
                                translationData.target,
                                1,
                                translationData
                            )
                    )
                }
            }
        })
    }

    /**
     * The install check comes first, so a missing engine gets the install message. Only an engine
     * that is installed but disabled gets the enable message. If neither applies, or context is
     * null, the method returns and shows no dialog.
     */
    private fun checkTTS() {
        val shouldShowAlert = if (context != null && !context!!.isAppInstalled(
                deviceUtils.ttsPackageName
            )
        ) Transformations.map(cache.localization) { it?.txtInstallTtsEngine.toString() }
        else if (context != null && !context!!.isAppEnabled(deviceUtils.ttsPackageName)) {
            Transformations.map(cache.localization) { it?.txtEnableTtsEngine.toString() }
        } else return

        if (context != null) {
            context!!.dialogBuilder().apply {
                // The message is set from the mapped value as it stands at this point. The OK
                // button sends the user to the engine's store page.
                setMessage(shouldShowAlert.value.toString())
                    .setPositiveButton(R.string.Alert_Action_OK) { _, _ ->
                        context?.openStorePage(deviceUtils.ttsPackageName)
                    }
                // The same mapped LiveData is handed over together with the view lifecycle owner,
                // which ties the dialog to the localization source.
                addObserverAndShow(viewLifecycleOwner, shouldShowAlert)
            }
        }
    }
}
