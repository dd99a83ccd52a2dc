/*
 * Shows a message dialog that the user can leave only through its positive button. newInstance
 * packs an ErrorDialogModel into the fragment arguments, and onCreateView hands that model to the
 * view model. The view model's title, message and button texts are then bound to the views for the
 * view lifecycle. A caller can chain doOnPositiveClicked onto newInstance to run an action just
 * before the dialog dismisses itself.
 */
package com.evtetra.sdk.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evtetra.sdk.base.BaseDialogFragment
import com.evtetra.sdk.core.model.ErrorDialogModel
import com.evtetra.sdk.databinding.VkDialogMessageBinding
import com.evtetra.sdk.utils.bindText
import com.evtetra.sdk.viewmodel.MessageDialogVm

internal class MessageDialog : BaseDialogFragment<MessageDialogVm, VkDialogMessageBinding>() {

    override fun getViewModelClass() = MessageDialogVm::class.java

    /**
     * Read lazily, so the arguments set by newInstance are present at first use; when there are no
     * arguments this is null and showTexts is skipped, leaving the texts to whatever the view
     * model already holds.
     */
    private val errorDialogModel by lazy { arguments?.getParcelable<ErrorDialogModel>(KEY_MODEL) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = VkDialogMessageBinding.inflate(inflater, container, false)

        // Back press and outside taps do not close the dialog, so the positive button is the only
        // way out.
        isCancelable = false

        errorDialogModel?.let { viewModel.showTexts(it) }
        binding.btnPositive.setOnClickListener {
            // The callback lives only in this instance's field, not in the arguments; when it is
            // null the click only dismisses.
            positiveButtonFunction?.invoke()
            dismiss()
        }

        subscribeTexts()

        return binding.root
    }

    private fun subscribeTexts() {
        viewModel.run {
            titleText.bindText(viewLifecycleOwner, binding.tvDialogTitle)
            messageText.bindText(viewLifecycleOwner, binding.tvDialogDescription)
            positiveButtonText.bindText(viewLifecycleOwner, binding.btnPositive)
        }
    }

    private var positiveButtonFunction: (() -> Unit)? = null

    /**
     * Returns this so it can be chained, as in newInstance(...).doOnPositiveClicked { ... }.
     */
    fun doOnPositiveClicked(function: () -> Unit): MessageDialog {
        positiveButtonFunction = function

        return this
    }

    companion object {
        private const val KEY_MODEL = "KEY_MODEL"

        fun newInstance(model: ErrorDialogModel): MessageDialog {
            val args = Bundle().apply {
                putParcelable(KEY_MODEL, model)
            }

            return MessageDialog().apply {
                arguments = args
            }
        }

        /**
         * Builds the model positionally in its constructor order; any text left null is passed
         * through as null, while the button key falls back to its default.
         */
        fun newInstance(
            title: String? = null,
            message: String? = null,
            titleKey: String? = null,
            messageKey: String? = null,
            positiveButtonKey: String = "android.alert.general.btnpositive"
        ): MessageDialog {
            return newInstance(
                ErrorDialogModel(
                    title,
                    message,
                    titleKey,
                    messageKey,
                    positiveButtonKey
                )
            )
        }
    }
}
