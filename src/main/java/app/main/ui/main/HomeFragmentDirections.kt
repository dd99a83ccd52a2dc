/*
 * Builds the navigation actions that leave the main screen. One action carries recognized text as
 * a bundle argument to the result screen, and the other two are argument-free actions to the help
 * and login screens. Each factory returns a NavDirections that a navigation controller resolves by
 * its action ID.
 */
package app.main.ui.main

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.main.R
import app.main.data.model.response.RecognizedResponseData
import java.io.Serializable

class HomeFragmentDirections private constructor() {
    private data class ActionMainFragmentToRecognitionResultFragment(val textResponse: RecognizedResponseData) : NavDirections {
        override fun getActionId(): Int = R.id.action_mainFragment_to_recognitionResultFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(RecognizedResponseData::class.java)) {
                result.putParcelable("text_response", this.textResponse as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(RecognizedResponseData::class.java)) {
                result.putSerializable("text_response", this.textResponse as Serializable)
            } else {
                throw UnsupportedOperationException(RecognizedResponseData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    companion object {
        fun actionMainFragmentToRecognitionResultFragment(textResponse: RecognizedResponseData): NavDirections = ActionMainFragmentToRecognitionResultFragment(textResponse)

        fun actionMainFragmentToHelpFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_mainFragment_to_helpFragment)

        fun actionMainFragmentToLoginBaseFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_mainFragment_to_loginBaseFragment)
    }
}
