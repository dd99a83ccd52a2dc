/*
 * Holds the UI state for a recognition result sheet as LiveData. The copy, play and share methods
 * post a TranslationAction. ResultActions observes it and posts it back to HOLD after handling.
 * The detail methods post an Event that pairs SOURCE or TARGET with the currently selected
 * translation.
 */
package app.main.ui.main.recognitionResult

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.main.R
import app.main.data.model.TranslationAction
import app.main.data.model.response.Language
import app.main.data.model.response.RecognizedResponseData
import app.main.utils.Event

class RecognitionResultViewModel : ViewModel() {
    // region properties/fields
    val translationAction: MutableLiveData<TranslationAction> =
        MutableLiveData<TranslationAction>(TranslationAction.HOLD)

    val selectedTranslation: MutableLiveData<RecognizedResponseData> =
        MutableLiveData<RecognizedResponseData>()

    val dismiss: MutableLiveData<Boolean> =
        MutableLiveData<Boolean>(false)

    val btnSoundIcon: MutableLiveData<Int> =
        MutableLiveData<Int>(R.drawable.ic_sound_off)

    /**
     * The Int in the pair is SOURCE or TARGET and says which side of the selected translation to
     * open.
     */
    val detailAction: MutableLiveData<Event<Pair<Int, RecognizedResponseData?>>> =
        MutableLiveData<Event<Pair<Int, RecognizedResponseData?>>>()

    val detail: MutableLiveData<DetailData> =
        MutableLiveData<DetailData>()
    // endregion

    // region functions
    fun copyToClipBoard() {
        translationAction.postValue(TranslationAction.COPY)
    }

    fun playPronunciation() {
        translationAction.postValue(TranslationAction.PLAY)
    }

    fun shareTranslation() {
        translationAction.postValue(TranslationAction.SHARE)
    }

    fun setSelectedTranslation(data: RecognizedResponseData) {
        selectedTranslation.postValue(data)
    }

    fun dismissSheet() {
        dismiss.postValue(true)
    }

    fun openSourceDetail() {
        // Reads selectedTranslation.value directly. Because setSelectedTranslation uses postValue,
        // a value posted just before may not be applied yet, so the pair can carry null.
        detailAction.postValue(Event(Pair(SOURCE, selectedTranslation.value)))
    }

    fun openResultDetail() {
        detailAction.postValue(Event(Pair(TARGET, selectedTranslation.value)))
    }
    // endregion

    // region helper classes
    data class DetailData(val language: Language?, val text: String)
    // endregion

    // region companion
    companion object {
        const val ALL = -1
        const val SOURCE = 0
        const val TARGET = 1
    }
    // endregion
}
