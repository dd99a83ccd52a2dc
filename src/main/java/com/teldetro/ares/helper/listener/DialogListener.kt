/*
 * Lets implementers show a DialogModule looked up in a named Koin scope and dismiss it, optionally
 * closing that scope afterward. `dialog` is resolved again from the scope on every access, and
 * showDialog hands over the Context only as a WeakReference.
 */
package com.teldetro.ares.helper.listener

import android.content.Context
import androidx.lifecycle.LifecycleRegistry
import com.teldetro.ares.helper.dialog.DialogModule
import java.lang.ref.WeakReference
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

interface DialogListener {

    val dialog: DialogModule
        get() = getDialogScope().get<DialogModule>()

    fun Context.showDialog(lifecycleRegistry: LifecycleRegistry? = null) {
        dialog.show(WeakReference(this))
    }

    fun dismissDialog(killDialogInstance: Boolean = true) {
        dialog.dismiss()
        // Closing the scope drops the cached dialog so the next access creates a new one
        if (killDialogInstance) {
            getDialogScope().close()
        }
    }

    /**
     * getOrCreateScope returns the open scope with this id, or makes a fresh one once
     * dismissDialog has closed it.
     */
    private fun getDialogScope(): Scope =
        GlobalContext.get().koin.getOrCreateScope("DIALOG_SCOPE", named("DIALOG_SCOPE"))
}
