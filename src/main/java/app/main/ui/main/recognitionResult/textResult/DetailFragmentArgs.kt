/*
 * Holds the three required navigation arguments of the detail screen and converts them to and from
 * a Bundle or a SavedStateHandle. The keys are "language", "screen_type" and "text_response".
 * Writers and readers must use the same keys. textResponse is stored as Parcelable when
 * RecognizedResponseData implements Parcelable, otherwise as Serializable. The class is checked at
 * run time, and neither interface causes an UnsupportedOperationException. The readers throw
 * IllegalArgumentException when a key is missing or a non-null value is null.
 */
package app.main.ui.main.recognitionResult.textResult

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import app.main.data.model.response.RecognizedResponseData

import java.io.Serializable

data class DetailFragmentArgs(
  val language: String,
  val screenType: Int,
  val textResponse: RecognizedResponseData
) : NavArgs {
  /**
   * Writes under the same keys that fromBundle reads.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("language", this.language)
    result.putInt("screen_type", this.screenType)
    // Parcelable is tested first, so a class that implements both interfaces is always stored as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(RecognizedResponseData::class.java)) {
      result.putParcelable("text_response", this.textResponse as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(RecognizedResponseData::class.java)) {
      result.putSerializable("text_response", this.textResponse as Serializable)
    } else {
      // The check is on the declared class, not the instance, so this either never throws or
      // throws on every call.
      throw UnsupportedOperationException(RecognizedResponseData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Mirrors toBundle with the same keys and type choice, so fromSavedStateHandle can read the
   * result back.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("language", this.language)
    result.set("screen_type", this.screenType)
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
    fun fromBundle(bundle: Bundle): DetailFragmentArgs {
      // The bundle's class loader is set to the app's loader so a stored RecognizedResponseData
      // can be restored.
      bundle.classLoader = DetailFragmentArgs::class.java.classLoader
      val __language : String?
      if (bundle.containsKey("language")) {
        __language = bundle.getString("language")
        // A key that is present but holds null is rejected as well as a missing key.
        if (__language == null) {
          throw IllegalArgumentException("Argument \"language\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"language\" is missing and does not have an android:defaultValue")
      }
      val __screenType : Int
      if (bundle.containsKey("screen_type")) {
        // The containsKey check above is needed because getInt returns 0 for a missing key, which
        // would be indistinguishable from a real screenType of 0.
        __screenType = bundle.getInt("screen_type")
      } else {
        throw IllegalArgumentException("Required argument \"screen_type\" is missing and does not have an android:defaultValue")
      }
      val __textResponse : RecognizedResponseData?
      if (bundle.containsKey("text_response")) {
        if (Parcelable::class.java.isAssignableFrom(RecognizedResponseData::class.java) ||
            Serializable::class.java.isAssignableFrom(RecognizedResponseData::class.java)) {
          // The value is cast to a nullable type so a stored null reaches the check below. A value
          // of another type fails this cast.
          __textResponse = bundle.get("text_response") as RecognizedResponseData?
        } else {
          throw UnsupportedOperationException(RecognizedResponseData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__textResponse == null) {
          throw IllegalArgumentException("Argument \"text_response\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"text_response\" is missing and does not have an android:defaultValue")
      }
      // At this point all three values have been checked as present and non-null.
      return DetailFragmentArgs(__language, __screenType, __textResponse)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DetailFragmentArgs {
      val __language : String?
      if (savedStateHandle.contains("language")) {
        __language = savedStateHandle["language"]
        if (__language == null) {
          throw IllegalArgumentException("Argument \"language\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"language\" is missing and does not have an android:defaultValue")
      }
      // The type is nullable here because a SavedStateHandle, unlike Bundle.getInt, can return
      // null for a present key.
      val __screenType : Int?
      if (savedStateHandle.contains("screen_type")) {
        __screenType = savedStateHandle["screen_type"]
        if (__screenType == null) {
          throw IllegalArgumentException("Argument \"screen_type\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"screen_type\" is missing and does not have an android:defaultValue")
      }
      val __textResponse : RecognizedResponseData?
      if (savedStateHandle.contains("text_response")) {
        if (Parcelable::class.java.isAssignableFrom(RecognizedResponseData::class.java) ||
            Serializable::class.java.isAssignableFrom(RecognizedResponseData::class.java)) {
          // The handle's typed get relies on the declared type of __textResponse. A stored value
          // of another type fails only when it is used as RecognizedResponseData.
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
      // The returned args are equal to the args written by toSavedStateHandle, because
      // DetailFragmentArgs is a data class.
      return DetailFragmentArgs(__language, __screenType, __textResponse)
    }
  }
}
