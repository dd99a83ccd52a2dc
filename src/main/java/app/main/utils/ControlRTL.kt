package app.main.utils

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.EditText

/**
 * Keeps password fields readable in right-to-left layouts: their text starts at the right edge.
 */
object ControlRTL {
    fun leftAndRightControl(activity: Activity, vararg fields: EditText) {
        if (activity.window.decorView.layoutDirection != View.LAYOUT_DIRECTION_RTL) return
        // In an RTL layout END is the right edge. This replaces whatever gravity the fields had.
        fields.forEach { it.gravity = Gravity.END or Gravity.CENTER_VERTICAL }
    }
}
