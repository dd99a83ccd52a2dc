/*
 * Base dialog that stretches its window to full width and content height every time it starts, and
 * obtains a view model of the type the subclass names during onCreate, scoped to this dialog.
 */
package com.evtetra.sdk.base

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.evtetra.sdk.viewmodel.VkBaseViewModel

abstract class BaseDialogFragment<VM : VkBaseViewModel, B : ViewBinding> : DialogFragment() {

    lateinit var viewModel: VM

    protected lateinit var binding: B

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
    }

    abstract fun getViewModelClass(): Class<VM>

    /**
     * viewModel stays unset until onCreate calls this, so reading it earlier throws.
     */
    protected open fun initViewModel() {
        viewModel = ViewModelProvider(this).get(getViewModelClass())
    }
}
