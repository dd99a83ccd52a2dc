package app.main.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment

/**
 * The screens' loading indicator: a spinner in a dialog, which tells its dismiss listener when it
 * goes away.
 */
class LoadingDialog : DialogFragment() {

    /**
     * Starts as a no-op, so a dismissal with no listener set does nothing extra.
     */
    private var dismissListener: () -> Unit = {}

    fun setDismissListener(listener: () -> Unit) {
        dismissListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ProgressBar(inflater.context)

    /**
     * Also runs when the dialog is cancelled. The listener is a plain field, so it is lost if the
     * fragment is recreated.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener()
    }
}
