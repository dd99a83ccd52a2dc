// Stand-in for Anko's appcompat alert factory: builds androidx AppCompat AlertDialogs.
package org.jetbrains.anko.appcompat.v7

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import org.jetbrains.anko.AlertBuilder

/** Factory for Context.alert(appcompat) { ... }. */
val appcompat: (Context) -> AlertBuilder<AlertDialog> = { context -> AppcompatAlertBuilder(context) }

internal class AppcompatAlertBuilder(private val context: Context) : AlertBuilder<AlertDialog> {
    private var cancelable = true
    private var content: View? = null

    override fun getCtx(): Context = context

    override fun isCancelable(): Boolean = cancelable

    override fun setCancelable(cancelable: Boolean) {
        this.cancelable = cancelable
    }

    override fun getContentView(): View? = content

    override fun setContentView(view: View?) {
        content = view
    }

    override fun show(): AlertDialog {
        val builder = AlertDialog.Builder(context).setCancelable(cancelable)
        content?.let { builder.setView(it) }
        return builder.show()
    }
}
