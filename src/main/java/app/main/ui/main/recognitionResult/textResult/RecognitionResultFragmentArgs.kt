/*
 * Holds the one required recognized-response argument for the recognition result screen. It writes
 * it to a Bundle or SavedStateHandle and reads it back under the key "text_response". Each
 * direction checks at runtime whether RecognizedResponseData is Parcelable, then Serializable, and
 * throws UnsupportedOperationException if it is neither. The readers reject a missing key or a
 * null value with IllegalArgumentException, so a constructed instance always holds a non-null
 * response.
 */
package app.main.ui.main.recognitionResult.textResult

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import app.main.data.model.response.RecognizedResponseData

import java.io.Serializable

/**
 * As a data class, two instances with equal responses compare equal and share a hash code.
 */
data class RecognitionResultFragmentArgs(
  val textResponse: RecognizedResponseData
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type that implements both interfaces is stored as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(RecognizedResponseData::class.java)) {
      result.putParcelable("text_response", this.textResponse as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(RecognizedResponseData::class.java)) {
      result.putSerializable("text_response", this.textResponse as Serializable)
    } else {
      throw UnsupportedOperationException(RecognizedResponseData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * This uses the same key and the same check order as toBundle, so fromSavedStateHandle reads
   * back what is written here.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(RecognizedResponseData::class.java)) {
      result.set("text_response", this.textResponse as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(RecognizedResponseData::class.java)) {
      result.set("text_response", this.textResponse as Serializable)
    } else {
      throw UnsupportedOperationException(RecognizedResponseData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RecognitionResultFragmentArgs {
      // The class loader is set before reading so the bundle can rebuild the app's own response
      // class when it unparcels.
      bundle.classLoader = RecognitionResultFragmentArgs::class.java.classLoader
      val __textResponse : RecognizedResponseData?
      if (bundle.containsKey("text_response")) {
        if (Parcelable::class.java.isAssignableFrom(RecognizedResponseData::class.java) ||
            Serializable::class.java.isAssignableFrom(RecognizedResponseData::class.java)) {
          // The cast is to a nullable type, so a stored null gets through here and is rejected by
          // the null check below.
          __textResponse = bundle.get("text_response") as RecognizedResponseData?
        } else {
          throw UnsupportedOperationException(RecognizedResponseData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // For example, a bundle mapping "text_response" to null fails here, while a bundle without
        // that key fails in the else branch.
        if (__textResponse == null) {
          throw IllegalArgumentException("Argument \"text_response\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"text_response\" is missing and does not have an android:defaultValue")
      }
      return RecognitionResultFragmentArgs(__textResponse)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RecognitionResultFragmentArgs {
      val __textResponse : RecognizedResponseData?
      if (savedStateHandle.contains("text_response")) {
        if (Parcelable::class.java.isAssignableFrom(RecognizedResponseData::class.java) ||
            Serializable::class.java.isAssignableFrom(RecognizedResponseData::class.java)) {
          // The value is read straight from the handle, with no class loader step, under the same
          // type guard that fromBundle uses.
          __textResponse = savedStateHandle["text_response"]
        } else {
          throw UnsupportedOperationException(RecognizedResponseData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__textResponse == null) {
          throw IllegalArgumentException("Argument \"text_response\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"text_response\" is missing and does not have an android:defaultValue")
      }
      return RecognitionResultFragmentArgs(__textResponse)
    }
  }
}
