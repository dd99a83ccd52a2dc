/*
 * Base fragment for screens shown inside a verification activity: it creates its view model in
 * onCreate, then, once the view exists, mirrors the view model's loading state as a full-screen
 * loader. Navigation, loading and result calls go to the host activity through safe casts, so they
 * do nothing under any other host. The soft keyboard is hidden when a fragment is added and when
 * this one detaches.
 */
package com.evtetra.sdk.base

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.evtetra.sdk.R
import com.evtetra.sdk.EvteTra
import com.evtetra.sdk.core.model.ErrorDialogModel
import com.evtetra.sdk.core.model.response.check.CheckValidationResult
import com.evtetra.sdk.ui.VerificationActivity
import com.evtetra.sdk.ui.dialog.MessageDialog
import com.evtetra.sdk.utils.observeNotNull
import com.evtetra.sdk.viewmodel.VkBaseViewModel

abstract class BaseFragment<VM : VkBaseViewModel, B : ViewBinding> :
    Fragment() {
    lateinit var binding: B
        protected set

    lateinit var viewModel: VM

    protected val TAG = javaClass.simpleName

    abstract val viewModelClass: Class<VM>

    protected val inputMethodManager: InputMethodManager by lazy {
        // Evaluated once on first use; if the fragment has no activity then, the cast of null to a
        // non-null type throws.
        activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeLoadingState()
    }

    private fun subscribeLoadingState() {
        // Tied to the view lifecycle so the observer stops when the view is destroyed and is not
        // added twice when the view is recreated.
        viewModel.loadingState.observeNotNull(viewLifecycleOwner) { shouldShow ->
            when (shouldShow) {
                true -> showFullScreenLoading()
                false -> hideFullScreenLoading()
                else -> {
                }
            }
        }
    }

    protected open fun initViewModel() {
        viewModel = ViewModelProvider(this).get(viewModelClass)
    }

    fun showFullScreenLoading() {
        (activity as? BaseVerificationActivity)?.showFullScreenLoading()
    }

    fun hideFullScreenLoading() {
        (activity as? BaseVerificationActivity)?.hideFullScreenLoading()
    }

    fun onValidationError(exception: EvteTraError, closeEvteTra: Boolean) {
        // True hands the error back through VerificationActivity to end the flow; false only
        // notifies the listener, if one is set, and leaves the screen open.
        if (closeEvteTra) {
            (activity as? VerificationActivity)?.returnToAppViaException(exception)
        } else {
            EvteTra.listener?.onFail(exception)
        }
    }

    fun onValidationComplete(response: CheckValidationResult) {
        (activity as? VerificationActivity)?.returnToApp(response)
    }

    fun replaceFragment(
        fragment: Fragment, addToBackStack: Boolean = true, container: Int = R.id.verification_container
    ) {
        (activity as? BaseVerificationActivity)?.replaceFragment(fragment, addToBackStack, container)
    }

    fun addFragment(fragment: Fragment, addToBackStack: Boolean = true, container: Int = R.id.verification_container) {
        // The keyboard is hidden first so it does not stay over the fragment being added.
        updateKeyboardVisibility(false)
        (activity as? BaseVerificationActivity)?.addFragment(container, fragment, addToBackStack)
    }

    protected fun ErrorDialogModel.showDialog() {
        showMessageDialog(this)
    }

    protected fun showMessageDialog(model: ErrorDialogModel) {
        // Throws if the fragment is not attached; the dialog is shown with an empty tag.
        MessageDialog.newInstance(model).show(requireFragmentManager(), "")
    }

    override fun onDetach() {
        super.onDetach()
        // Hides the keyboard as the fragment leaves its activity.
        updateKeyboardVisibility(false)
    }

    // Always hides the keyboard, whatever showKeyboard says
    protected open fun updateKeyboardVisibility(showKeyboard: Boolean) {
        // The window token is null when nothing in the activity has focus.
        inputMethodManager.hideSoftInputFromWindow(
            activity?.currentFocus?.windowToken, 2
        )
    }
}
