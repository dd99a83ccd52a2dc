/*
 * Shows the forgot-password screen and wires it to ForgotPasswordViewModel. Tapping send hides the
 * keyboard and passes the typed email to the view model, which validates it and makes the request.
 * When apiState turns true, the screen closes by going back. Error messages are forwarded to the
 * hosting activity's shared view model. The footer is rendered from localized HTML with clickable
 * links.
 */
package app.main.ui.user.forgotpassword

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import app.main.base.BaseFragment
import app.main.databinding.FragmentForgotPasswordBinding
import app.main.ui.main.MainActivity
import app.main.utils.extension.hideKeyboard
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Forgot pw
 */
class ForgotPasswordFragment : BaseFragment() {

    private val binding by lazy { FragmentForgotPasswordBinding.inflate(layoutInflater) }
    private val viewModel: ForgotPasswordViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Needed so LiveData bound in the layout updates with the view's lifecycle rather than the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        observe()
        loadHtml()
        return binding.root
    }

    private fun observe() {
        binding.rlSend.setOnClickListener {
            hideKeyboard()
            viewModel.validationEmail(binding.etEmail.text)
        }
        viewModel.apiState.observe(viewLifecycleOwner) {
            if (it) {
                activity?.onBackPressed()
            }
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            (activity as MainActivity).mainViewModel._errorMessage.postValue(it)
        }
    }

    private fun loadHtml() {
        binding.tvOtherlogin.apply {
            text = HtmlCompat.fromHtml(
                viewModel.localization.value?.HTML_LOGIN_FOOTER ?: "",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            movementMethod = LinkMovementMethod.getInstance()
            // A tap on the footer outside its links also goes back.
            setOnClickListener {
                activity?.onBackPressed()
            }
        }
    }
}
