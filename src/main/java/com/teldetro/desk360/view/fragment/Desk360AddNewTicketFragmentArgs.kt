/*
 * Carries the add-ticket screen's single navigation argument, the nullable selectedQuestion
 * string, and converts it to and from a Bundle or SavedStateHandle. Reading back requires the key
 * to be present, even though the value stored under it may be null.
 */
package com.teldetro.desk360.view.fragment

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class Desk360AddNewTicketFragmentArgs(
  val selectedQuestion: String?
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("selectedQuestion", this.selectedQuestion)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("selectedQuestion", this.selectedQuestion)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): Desk360AddNewTicketFragmentArgs {
      // Sets this class's loader on the bundle before any value is read from it.
      bundle.classLoader = Desk360AddNewTicketFragmentArgs::class.java.classLoader
      val __selectedQuestion : String?
      if (bundle.containsKey("selectedQuestion")) {
        __selectedQuestion = bundle.getString("selectedQuestion")
      } else {
        throw IllegalArgumentException("Required argument \"selectedQuestion\" is missing and does not have an android:defaultValue")
      }
      return Desk360AddNewTicketFragmentArgs(__selectedQuestion)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        Desk360AddNewTicketFragmentArgs {
      val __selectedQuestion : String?
      if (savedStateHandle.contains("selectedQuestion")) {
        __selectedQuestion = savedStateHandle["selectedQuestion"]
      } else {
        throw IllegalArgumentException("Required argument \"selectedQuestion\" is missing and does not have an android:defaultValue")
      }
      return Desk360AddNewTicketFragmentArgs(__selectedQuestion)
    }
  }
}
