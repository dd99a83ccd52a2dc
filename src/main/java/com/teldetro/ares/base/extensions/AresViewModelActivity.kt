/*
 * Base activity that ties a data-bound screen to its view model and serves as that view model's
 * navigator. onCreate hands the activity to vm.start. Subscription and view-change callbacks from
 * the superclass are followed by vm.notifyChange so that bindings re-read the model. Errors and
 * questions are shown through the inherited dialog, which is bound to the activity lifecycle. A
 * forced logout clears cached data before relaunching.
 */
package com.teldetro.ares.base.extensions

import android.content.Intent
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleRegistry
import com.teldetro.ares.R
import com.teldetro.ares.base.AresActivity
import com.teldetro.ares.base.AresViewModel
import com.teldetro.ares.base.BaseNavigator
import com.teldetro.ares.data.model.BackendSubscriptionResult
import com.teldetro.ares.helper.CacheManager
import com.teldetro.ares.helper.listener.DialogListener
import java.lang.ref.WeakReference
import org.koin.android.ext.android.inject

@Suppress("UNCHECKED_CAST")
abstract class AresViewModelActivity<T : ViewDataBinding, N : BaseNavigator, V : AresViewModel<N>> :
    AresActivity<T>(),
    BaseNavigator,
    DialogListener {

    abstract val vm: V

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast is unchecked, so the subclass must itself implement the navigator type N that
        // the view model expects; otherwise the mismatch only shows up later, where N is used.
        vm.start(this as N)
    }

    override fun listenSubscriptionState(
        isPremium: Boolean,
        expire: String,
        data: BackendSubscriptionResult
    ) {
        super.listenSubscriptionState(isPremium, expire, data)
        vm.notifyChange()
    }

    override fun needToChangeView(reason: String?, result: String?) {
        super.needToChangeView(reason, result)
        vm.notifyChange()
    }

    override fun forceLogout(intent: Intent?) {
        val cacheManager: CacheManager by inject()
        // Navigation and finish run inside the callback given to clearEverything; with a null
        // intent the activity only finishes.
        cacheManager.clearEverything {
            intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent?.let { startActivity(it) }
            finish()
        }
    }

    override fun unhandledError(message: String?) {
        // A null message falls back to the default error text, and the popup is fatal, so
        // confirming it closes the activity.
        showPopup(message ?: resources.getString(R.string.DefaultErrorDescription), true)
    }

    abstract override fun getLayoutResId(): Int

    fun showPopup(message: String, fatal: Boolean = false) {
        // If the lifecycle is not a LifecycleRegistry, no dialog is shown at all.
        val lifecycleRegistry = (lifecycle as? LifecycleRegistry) ?: return
        dialog.set(
            message,
            lifecycleRegistry,
            yesClickListener = {
                if (fatal) {
                    finish()
                }
            })
        dialog.show(WeakReference(this))
    }

    override fun askUser(
        message: String,
        yesText: String?,
        noText: String?,
        yesClickListener: () -> Unit,
        noClickListener: () -> Unit
    ) {
        val lifecycleRegistry = (lifecycle as? LifecycleRegistry) ?: return
        dialog.set(
            message,
            lifecycleRegistry,
            noText = noText,
            noClickListener = {
                noClickListener()
            },
            yesText = yesText,
            yesClickListener = {
                yesClickListener()
            })
        dialog.show(WeakReference(this))
    }
}
