/*
 * Lets implementers show and hide a ProgressDialogModule from Koin's root scope, which is resolved
 * again on every access. showProgress passes its Context only as a WeakReference.
 */
package com.teldetro.ares.helper.listener

import android.content.Context
import androidx.lifecycle.LifecycleRegistry
import com.teldetro.ares.helper.dialog.ProgressDialogModule
import java.lang.ref.WeakReference
import org.koin.core.context.GlobalContext

interface ProgressListener {

    val progress: ProgressDialogModule
        get() = GlobalContext.get().koin.rootScope.get<ProgressDialogModule>()

    fun Context.showProgress(lifecycleRegistry: LifecycleRegistry? = null) {
        progress.show(WeakReference(this))
    }

    fun hideProgress() {
        progress.dismiss()
    }
}
