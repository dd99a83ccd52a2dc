/*
 * Shows the detail screen for one language. It builds its binding from the view models inherited
 * from TextResultFragment. It listens for translation results and posts each non-null one, paired
 * with the source or target language value, into the view model's detail data. It also turns off
 * automatic speech for this screen.
 */
package app.main.ui.main.recognitionResult.textResult

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.main.databinding.FragmentTextDetailBinding
import app.main.ui.main.recognitionResult.RecognitionResultViewModel

/**
 * 언어 중 한 곳에 대한 상세 항목을 보여주는 화면
 */
class DetailFragment : TextResultFragment() {
    lateinit var binding: FragmentTextDetailBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTextDetailBinding.inflate(inflater, container, false)
        // Without a lifecycle owner, LiveData used in the layout would not update the views.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.mainViewModel = mainViewModel

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //번역 결과가 왔을때 해당 string으로 detail data 값 수정
        translation.observe(viewLifecycleOwner) {
            // A null result is skipped, so detail keeps its previous value.
            if (it != null) {
                // screenType 0 pairs the text with translationSource; any other value pairs it
                // with translationTarget. postValue delivers the update later on the main thread.
                viewModel?.detail?.postValue(
                    if (screenType == 0)
                        RecognitionResultViewModel.DetailData(
                            mainViewModel.translationSource.value,
                            it
                        )
                    else
                        RecognitionResultViewModel.DetailData(
                            mainViewModel.translationTarget.value,
                            it
                        )
                )
            }
        }
    }

    /**
     * 상세 화면에선 자동 TTS 비활성화
     */
    override fun setupAutoTalk() {
        // This empty override stops the base fragment's automatic TTS from running here.
        return
    }
}
