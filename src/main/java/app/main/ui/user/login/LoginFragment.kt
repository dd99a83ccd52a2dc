/*
 * Runs the login screen: tapping the login view hides the keyboard and hands the email and
 * password fields to LoginViewModel for validation, and the view model's results come back through
 * two LiveData observers. Error messages are passed on to the hosting activity's main view model,
 * and a true login state navigates to the main fragment. The footer is a WebView that shows
 * localized HTML and is hidden while the soft keyboard is open. The nav controller is only
 * assigned in onViewCreated, after onCreateView, so it is only read from callbacks that run on
 * later user or LiveData events.
 */
package app.main.ui.user.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.view.isGone
import androidx.navigation.NavController
import androidx.navigation.Navigation

import app.main.R
import app.main.base.BaseFragment
import app.main.databinding.FragmentLoginBinding
import app.main.ui.main.MainActivity
import app.main.utils.extension.hideKeyboard

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener

import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginFragment : BaseFragment() {

    private val viewModel: LoginViewModel by viewModel()
    /**
     * Inflated from the fragment's own layoutInflater the first time onCreateView touches it.
     */
    private val binding by lazy { FragmentLoginBinding.inflate(layoutInflater) }
    private lateinit var navController: NavController

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding.apply {
            // Lets the layout's data-binding expressions observe LiveData from the bound view
            // model.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@LoginFragment.viewModel
        }
        observe()
        loadHtml()
        return binding.root
    }

    private fun observe() {
        binding.apply {
            tvForgotPassword.setOnClickListener {
                navController.navigate(R.id.action_loginFragment_to_forgotPasswordFragment)
            }
            // Passes the Editable values as they are; LoginViewModel turns them into strings and
            // checks them.
            etLogin.setOnClickListener {
                hideKeyboard()
                this@LoginFragment.viewModel.loginValidation(
                    etEmail.text,
                    etPassword.text
                )
            }
        }
        // The cast throws if the fragment is hosted by any activity other than MainActivity.
        viewModel.errorMessage.observe(viewLifecycleOwner, {
            (activity as MainActivity).mainViewModel._errorMessage.postValue(it)
        })
        viewModel.loginState.observe(viewLifecycleOwner, {
            if (it) {
                navController.navigate(R.id.mainFragment)
                // Resets the flag after navigating, so a true value delivered again to a
                // re-registered observer does not navigate a second time.
                viewModel.setLoginState(false)
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps the first controller found if the view is created again.
        if (!::navController.isInitialized) navController = Navigation.findNavController(view)
        // The listener receives true while the keyboard is visible, which hides the footer and
        // brings it back when the keyboard closes.
        KeyboardVisibilityEvent.setEventListener(requireActivity(), requireActivity(), KeyboardVisibilityEventListener {
            binding.tvOtherlogin.isGone = it
        })
    }

    @Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
    fun loadHtml() {
        // The footer text is read from localization once, when this runs, so later localization
        // updates do not reload it; the font comes from an asset file through @font-face.
        val html = "<html><head><style type=\"text/css\">" +
                "@font-face { font-family: MyFont;" +
                "src: url(\"file:///android_asset/font/sans-serif-light.ttf\")}" +
                "body {" +
                "font-family: MyFont;" +
                "font-size: 15px; color:#323643;" +
                "text-align: justify;" +
                "}" +
                "</style></head>" +
                "<body><center>${viewModel.localization.value?.HTML_LOGIN_FOOTER}</center> </body></html>"

        binding.tvOtherlogin.apply {
            loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
            // Fully transparent, so the fragment's own background shows behind the HTML.
            setBackgroundColor(0x00000000)
            // Swallow move events so the footer cannot be scrolled
            setOnTouchListener { _, event -> event?.action == MotionEvent.ACTION_MOVE }
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
            // Intercepts link taps inside the footer content.
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    request: WebResourceRequest
                ): Boolean {
                    // Any link in the footer leaves the login screen
                    requireActivity().onBackPressed()

                    return super.shouldOverrideUrlLoading(view, request)
                }
            }
        }
    }

}
