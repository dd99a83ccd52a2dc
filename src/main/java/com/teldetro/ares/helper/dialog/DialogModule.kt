package com.teldetro.ares.helper.dialog

import android.app.AlertDialog
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleRegistry
import java.lang.ref.WeakReference

/**
 * A message dialog with a yes and an optional no button: [set] describes it, [show] opens it on a
 * context, and it is dismissed with [dismiss] or when the lifecycle it was set with is destroyed.
 */
class DialogModule {
    private var message = ""
    private var yesText: String? = null
    private var noText: String? = null
    private var yesClickListener: () -> Unit = {}
    private var noClickListener: (() -> Unit)? = null
    private var dialog: AlertDialog? = null

    fun set(
        message: String,
        lifecycleRegistry: LifecycleRegistry,
        yesText: String? = null,
        noText: String? = null,
        yesClickListener: () -> Unit = {},
        noClickListener: (() -> Unit)? = null
    ) {
        this.message = message
        this.yesText = yesText
        this.noText = noText
        this.yesClickListener = yesClickListener
        this.noClickListener = noClickListener
        // When the lifecycle is destroyed, the observer dismisses whatever dialog is showing, so
        // it does not outlive its screen.
        lifecycleRegistry.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) dismiss()
        })
    }

    fun show(context: WeakReference<Context>) {
        // Does nothing once the context has been collected.
        val ctx = context.get() ?: return
        // Closes any earlier dialog first, so at most one is showing. The new one cannot be
        // cancelled, so only its buttons close it.
        dismiss()
        val builder = AlertDialog.Builder(ctx)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(yesText ?: ctx.getString(android.R.string.ok)) { _, _ -> yesClickListener() }
        // A no button appears when either its text or its listener is given. With no listener, it
        // only closes the dialog.
        if (noClickListener != null || noText != null) {
            builder.setNegativeButton(noText ?: ctx.getString(android.R.string.cancel)) { _, _ -> noClickListener?.invoke() }
        }
        dialog = builder.show()
    }

    fun dismiss() {
        dialog?.takeIf { it.isShowing }?.dismiss()
        // Dropping the reference lets the closed dialog and its context be collected.
        dialog = null
    }
}
