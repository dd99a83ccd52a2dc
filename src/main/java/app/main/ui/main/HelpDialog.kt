package app.main.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.map
import app.main.databinding.DialogHelpBinding
import app.main.utils.cache.Cache
import org.koin.android.ext.android.inject

/**
 * Shown when nothing was found in the image: the help text, a button that runs the listener set
 * with setOnClickListener (the help screen) and a close button.
 */
class HelpDialog : DialogFragment() {

    private val cache: Cache by inject()
    /**
     * The listener is kept only on this instance. A dialog recreated by the system has none, so
     * its action button only dismisses.
     */
    private var onClickListener: (() -> Unit)? = null

    fun setOnClickListener(listener: () -> Unit) {
        onClickListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogHelpBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // map keeps both texts in step with the localization. A null localization gives null text.
        binding.helpText = cache.localization.map { it?.txtHelpDescription1 }
        binding.buttonText = cache.localization.map { it?.txtHelpScreenTitle }
        binding.ivHelpClose.setOnClickListener { dismiss() }
        binding.mbHelpAction.setOnClickListener {
            // The dialog is dismissed first, then the listener runs.
            dismiss()
            onClickListener?.invoke()
        }
        return binding.root
    }
}
