/*
 * Clears the fragment's objectResult whenever a bottom sheet it listens to is dismissed, whichever
 * dialog is passed.
 */
package app.main.ui.main

import app.main.base.BaseBottomSheetDialogFragment
import app.main.utils.DismissListener

class ObjectResultDismissListener<T>(
    private val fragment: HomeFragment
) : DismissListener<BaseBottomSheetDialogFragment> {
    override fun onDismiss(dialog: BaseBottomSheetDialogFragment) {
        fragment.objectResult = null
    }
}
