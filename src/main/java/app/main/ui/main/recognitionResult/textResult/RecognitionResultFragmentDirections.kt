/*
 * Builds the navigation action from the recognition result screen to the detail screen. The
 * companion factory wraps a language, a screen type and a recognized response in a private data
 * class. The Navigation component then reads its action id and calls getArguments to get a Bundle
 * keyed "language", "screen_type" and "text_response".
 */
package app.main.ui.main.recognitionResult.textResult

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.main.R
import app.main.data.model.response.RecognizedResponseData
import java.io.Serializable

class RecognitionResultFragmentDirections private constructor() {
    private data class ActionRecognitionResultFragmentToDetailFragment(
        val language: String,
        val screenType: Int,
        val textResponse: RecognizedResponseData
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_recognitionResultFragment_to_detailFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("language", this.language)
            result.putInt("screen_type", this.screenType)
            // The response is stored as a Parcelable if its class implements Parcelable, or else
            // as a Serializable. If it is neither, building the Bundle throws
            // UnsupportedOperationException, so the failure appears only when the arguments are
            // read, not when the action is created.
            if (Parcelable::class.java.isAssignableFrom(RecognizedResponseData::class.java)) {
                result.putParcelable("text_response", this.textResponse as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(RecognizedResponseData::class.java)) {
                result.putSerializable("text_response", this.textResponse as Serializable)
            } else {
                throw UnsupportedOperationException(
                    RecognizedResponseData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }

            return result
        }
    }

    companion object {
        fun actionRecognitionResultFragmentToDetailFragment(
            language: String,
            screenType: Int,
            textResponse: RecognizedResponseData
        ): NavDirections =
            ActionRecognitionResultFragmentToDetailFragment(
                language,
                screenType,
                textResponse
            )
    }
}
