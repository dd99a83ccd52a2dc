/*
 * Applies the bottom sheet dialog theme to each subclass when it is created and, after the
 * standard dismissal handling, notifies an optional listener with the fragment itself.
 */
package app.main.base

import android.content.DialogInterface
import android.os.Bundle

import app.main.R
import app.main.utils.DismissListener

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base class for [BottomSheetDialogFragment]
 */
abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    //region Features
    var dismissListener: DismissListener<BaseBottomSheetDialogFragment>? = null
    //endregion

    //region Override Methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set in onCreate so the style is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        dismissListener?.onDismiss(this)
    }
    //endregion
}
