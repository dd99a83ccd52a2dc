/*
 * Base fragment that starts its view model with itself as navigator once the view exists, and
 * refreshes bindings after subscription-state callbacks. Logout, unhandled errors, questions and
 * popups are not handled here but forwarded to the hosting activity, which must be an
 * AresViewModelActivity. While the fragment has no activity these forwarded calls do nothing.
 */
package com.teldetro.ares.base.extensions

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import com.teldetro.ares.base.AresFragment
import com.teldetro.ares.base.AresViewModel
import com.teldetro.ares.base.BaseNavigator
import com.teldetro.ares.data.model.BackendSubscriptionResult

@Suppress("UNCHECKED_CAST")
abstract class AresViewModelFragment<B : ViewDataBinding, T : BaseNavigator, V : AresViewModel<T>> :
    AresFragment(),
    BaseNavigator {

    /**
     * Binding object for fragment layout.
     */
    lateinit var binding: B

    abstract val vm: V

    /**
     * Because this runs in onViewCreated, the view model gets the navigator only after the
     * fragment's view hierarchy exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        when (this) {
            is BaseNavigator -> {
                vm.start(this as T)
            }
            else -> {
                tryToFinish()
            }
        }
    }

    private fun tryToFinish() {
        activity?.finish()
    }

    /**
     * The cast is to a nullable type, so a missing activity becomes null and the call is skipped,
     * while a host of any other type fails the cast.
     */
    override fun forceLogout(intent: Intent?) {
        (activity as AresViewModelActivity<*, *, *>?)?.forceLogout(intent)
    }

    override fun unhandledError(message: String?) {
        (activity as AresViewModelActivity<*, *, *>?)?.unhandledError(message)
    }

    override fun listenSubscriptionState(
        isPremium: Boolean,
        expire: String,
        data: BackendSubscriptionResult
    ) {
        super.listenSubscriptionState(isPremium, expire, data)
        vm.notifyChange()
    }

    override fun askUser(
        message: String,
        yesText: String?,
        noText: String?,
        yesClickListener: () -> Unit,
        noClickListener: () -> Unit
    ) {
        (activity as AresViewModelActivity<*, *, *>?)?.askUser(
            message,
            yesText,
            noText,
            yesClickListener,
            noClickListener
        )
    }

    fun showPopup(message: String, fatal: Boolean = false) {
        (activity as AresViewModelActivity<*, *, *>?)?.showPopup(message, fatal)
    }
}
