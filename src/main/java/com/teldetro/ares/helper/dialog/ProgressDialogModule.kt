package com.teldetro.ares.helper.dialog

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar
import java.lang.ref.WeakReference

/** A spinner that blocks the screen while work runs: one at a time, shown on a context until dismissed. */
class ProgressDialogModule {
    private var dialog: Dialog? = null

    fun show(context: WeakReference<Context>) {
        val ctx = context.get() ?: return
        // A second show while one is up is ignored, even when it comes with another context.
        if (dialog?.isShowing == true) return
        dialog = Dialog(ctx).apply {
            setContentView(ProgressBar(ctx))
            // Back and outside touches do not close it; only dismiss does.
            setCancelable(false)
            show()
        }
    }

    fun dismiss() {
        dialog?.takeIf { it.isShowing }?.dismiss()
        dialog = null
    }
}
