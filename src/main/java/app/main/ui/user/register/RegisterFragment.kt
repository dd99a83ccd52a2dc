/*
 * Registration screen that collects username, email, password and its repeat, plus a terms
 * checkbox shown only for one country code, and hands them to RegisterViewModel.registerValidation
 * when the create button is tapped. The view model's results come back through LiveData:
 * loginState true opens VerifyEmailActivity, and errorMessage is forwarded to the host
 * MainActivity's view model. The companion verifyResponse is a second, static signal that
 * navigates to mainFragment. Observers are registered in onCreateView but only fire once
 * viewLifecycleOwner is started, after onViewCreated has set navController.
 */
package app.main.ui.user.register

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.text.method.LinkMovementMethod
import androidx.core.text.HtmlCompat
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.main.R
import app.main.base.BaseFragment
import app.main.databinding.FragmentRegisterBinding
import app.main.ui.main.MainActivity
import app.main.ui.user.verifyEmail.VerifyEmailActivity
import app.main.utils.ControlRTL
import app.main.utils.extension.hideKeyboard
import com.teldetro.ares.helper.mobileCountryCode
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class RegisterFragment : BaseFragment() {

    private lateinit var navController: NavController
    /**
     * Lazy, so one binding lives per fragment instance and is returned again if onCreateView runs
     * a second time.
     */
    private val binding by lazy { FragmentRegisterBinding.inflate(layoutInflater) }
    private val viewModel: RegisterViewModel by viewModel()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Lets data-binding expressions that read viewModel LiveData update with the view's
        // lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        observe()
        loadHtml()
        load()
        return binding.root
    }

    private fun load() {
        // isO3Country gives a three-letter code, so only "TUR" shows the checkbox; a null context
        // or any other country hides it with GONE, and the same code keeps the terms rule from
        // applying in the view model.
        binding.cvTerms.visibility =
                if (context?.resources?.configuration?.locale?.isO3Country == "TUR") View.VISIBLE else View.GONE
    }

    private fun observe() {
        viewModel.loginState.observe(viewLifecycleOwner) {
            if (it)
                startActivity(Intent(activity, VerifyEmailActivity::class.java)).also {
                    // Reset right after launching so a re-observed true value does not open the
                    // verification screen again; postValue makes the reset asynchronous.
                    viewModel.setLoginState(false)
                }
        }
        // Assumes the host activity is MainActivity; any other host throws ClassCastException on
        // the first error.
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            (activity as MainActivity).mainViewModel._errorMessage.postValue(it)
        }

        binding.rlCreate.setOnClickListener {
            hideKeyboard()
            // The terms check uses the three-letter ISO country of the configuration locale, and
            // cvTerms visibility follows the same country.
            viewModel.registerValidation(
                    binding.etUsername.text,
                    binding.etEmail.text,
                    binding.etPassword.text,
                    binding.etRepassword.text,
                    requireContext().resources.configuration.locale.isO3Country,
                    binding.cvTerms.isChecked
            )
        }

        // verifyResponse lives in the companion, so it outlives this fragment and is shared by
        // every instance; it is set back to false after navigating so a later observer does not
        // navigate again.
        verifyResponse.observe(viewLifecycleOwner) {
            if (it) {
                navController.navigate(R.id.mainFragment).also { verifyResponse.value = false }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ControlRTL.leftAndRightControl(requireActivity(), binding.etPassword, binding.etRepassword)
        // Looked up once per fragment instance; a recreated view keeps the first controller.
        if (!::navController.isInitialized) {
            navController = Navigation.findNavController(view)
        }
        KeyboardVisibilityEvent.setEventListener(requireActivity(), requireActivity(),
                object : KeyboardVisibilityEventListener {
                    override fun onVisibilityChanged(isOpen: Boolean) {
                        // Hides the footer while the soft keyboard is open.
                        binding.tvOtherlogin.visibility = if (isOpen) View.GONE else View.VISIBLE
                    }
                })
    }

    private fun loadHtml() {
        binding.tvOtherlogin.text =
                HtmlCompat.fromHtml(viewModel.localization.value?.HTML_LOGIN_FOOTER ?: "", 0)
        binding.tvOtherlogin.movementMethod = LinkMovementMethod.getInstance()
        binding.tvOtherlogin.setOnClickListener {
            // Tapping the footer anywhere goes back.
            activity?.onBackPressed()
        }
        binding.cvTerms.text =
                HtmlCompat.fromHtml(viewModel.localization.value?.TXT_AGREE_DESC ?: "", 0)
        binding.cvTerms.linksClickable = true
        binding.cvTerms.movementMethod = LinkMovementMethod.getInstance()
    }

    companion object {
        val verifyResponse = MutableLiveData<Boolean>()
    }
}
