package com.teldetro.ares.landing.rate

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleRegistry
import com.teldetro.ares.helper.dialog.ProgressDialogModule
import java.lang.ref.WeakReference

/** The rate-us flow's spinner; it goes away when the screen it was shown on is destroyed. */
internal val rateUsProgressDialog = RateUsProgressDialog()

internal class RateUsProgressDialog {
    private val progress = ProgressDialogModule()

    // Each call adds another observer and none is ever removed; every registry passed in dismisses
    // the spinner when it reaches ON_DESTROY.
    fun setLifeCycleRegistry(lifecycleRegistry: LifecycleRegistry) {
        lifecycleRegistry.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) dismiss()
        })
    }

    fun show(context: WeakReference<Context>) = progress.show(context)

    fun dismiss() = progress.dismiss()
}
