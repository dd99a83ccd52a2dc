/*
 * Shows the login entry screen, where the user picks email login, registration, Google sign-in or
 * Facebook sign-in. The Google and Facebook paths pass the account's email and name to the view
 * model's login, tagged with the matching LoginType. Google sign-in leaves through
 * startActivityForResult and returns in onActivityResult under RC_SIGN_IN. Every other request
 * code goes to the Facebook callback manager, whose callback (registered in load) runs a Graph
 * "me" request before calling login. The view model's login state, error message and login error
 * streams then drive navigation to the main screen, forward errors to MainActivity, or show a
 * dialog.
 */
package app.main.ui.user.loginbase

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.navigation.NavController
import androidx.navigation.Navigation

import app.main.R
import app.main.base.BaseFragment
import app.main.data.model.User
import app.main.databinding.FragmentLoginBaseBinding
import app.main.ui.main.MainActivity
import app.main.utils.LoginType

import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth

import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginBaseFragment : BaseFragment() {
    private val viewModel: LoginBaseViewModel by viewModel()

    private lateinit var navController: NavController

    companion object {
        /**
         * Shared by all instances; while true, the device_profile_check shortcut in onViewCreated
         * is skipped.
         */
        var fromMain = false
    }

    /**
     * Inflated once per fragment instance with the fragment's own layoutInflater, so the inflater
     * passed to onCreateView is unused.
     */
    private val binding by lazy { FragmentLoginBaseBinding.inflate(layoutInflater) }

    private lateinit var mGoogleSignInClient: GoogleSignInClient
    private lateinit var callbackManager: CallbackManager
    private val facebookPermission = arrayListOf(
        EMAIL
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Looked up only the first time, so the same controller is kept if the view is created
        // again.
        if (!::navController.isInitialized) {
            navController = Navigation.findNavController(view)
        }
        // Must exist before load registers the Facebook callback on it and before onActivityResult
        // forwards results to it.
        callbackManager = CallbackManager.Factory.create()
        load()
        observe()
        // A cached userData object means a session already exists, so the user goes straight to
        // the main screen.
        if (cacheManager.readObject("userData", User::class.java) != null) {
            navController.navigate(R.id.mainFragment)
        }
        cache.settings?.let {
            // A null device_profile_check fails the == true test and counts as false.
            if (it.device_profile_check == true && !fromMain) {
                navController.navigate(R.id.mainFragment)
            }
        }
    }

    fun load() {
        // requestEmail is needed for account.email in handleResult to be filled in.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id)).requestEmail()
            .build()
        mGoogleSignInClient = GoogleSignIn.getClient(requireContext(), gso)
        binding.rlGoogle.setOnClickListener {
            signInGoogle()
        }
        LoginManager.getInstance()
            .registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    val request = GraphRequest.newMeRequest(
                        result.accessToken
                    ) { `object`: JSONObject?, response: GraphResponse? ->
                        try {
                            // optString gives an empty string, not null, for a missing key; the
                            // result is null only when the Graph object itself is null.
                            val email: String? = `object`?.optString(EMAIL)
                            val name: String? = `object`?.optString(NAME)
                            viewModel.login(
                                email,
                                name,
                                LoginType.FACEBOOK
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // The progress dialog was opened by the Facebook button click, so
                            // every failure path closes it here.
                            closeProgressDialog()
                        }
                    }
                    val params = Bundle()
                    // Asks for name, email, id and a large picture, though only name and email are
                    // read in the callback.
                    params.putString(
                        "fields",
                        "$NAME,$EMAIL,id,picture.type(large)"
                    )
                    request.parameters = params
                    request.executeAsync()
                }

                override fun onCancel() {
                    closeProgressDialog()
                }

                override fun onError(error: FacebookException) {
                    closeProgressDialog()
                }
            })
    }

    private fun observe() {
        binding.tvLogin.setOnClickListener {
            navController.navigate(R.id.action_loginBaseFragment_to_loginFragment)
        }
        binding.tvRegister.setOnClickListener {
            navController.navigate(R.id.action_loginBaseFragment_to_registerFragment)
        }
        binding.rlFacebook.setOnClickListener {
            showProgressDialog()
            val accessToken = AccessToken.getCurrentAccessToken()
            // An unexpired Facebook token is dropped, together with the Firebase session, before a
            // new login is requested.
            if (accessToken != null && !accessToken.isExpired) {
                LoginManager.getInstance().logOut()
                FirebaseAuth.getInstance().signOut()
            }
            LoginManager.getInstance()
                .logInWithReadPermissions(this, callbackManager, facebookPermission)
        }
        // On success the state is reset to false after navigating, so a LiveData re-delivery of
        // the old true value does not navigate again.
        viewModel.getLoginState().observe(viewLifecycleOwner, {
            closeProgressDialog()
            if (it) {
                navController.navigate(R.id.mainFragment)
                viewModel.setLoginState(false)
            }
        })
        viewModel.errorMessage.observe(viewLifecycleOwner, {
            (activity as MainActivity).mainViewModel._errorMessage.postValue(it)
        })
        viewModel.getLoginError().observe(viewLifecycleOwner, {
            if (it.error) {
                // Only Facebook failures show a dialog; any other login type is ignored here.
                when (it.loginType) {
                    LoginType.FACEBOOK -> {
                        closeProgressDialog()
                        showMessage(
                            cacheManager.getStaticKey("ERROR_ON_FACEBOOK_SIGNUP"),
                            cacheManager.getStaticKey(
                                "BTN_DONE"
                            )
                        )
                    }
                    else -> {

                    }
                }
            }
        })
    }

    private fun signInGoogle() {
        val signInIntent = mGoogleSignInClient.signInIntent
        startActivityForResult(signInIntent, RC_SIGN_IN)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // RC_SIGN_IN (1) marks the Google result; anything else is treated as a Facebook result.
        if (requestCode == RC_SIGN_IN) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleResult(task)
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun handleResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // getResult throws ApiException when sign-in failed or was cancelled; that case is
            // only logged and login is not called.
            val account = completedTask.getResult(ApiException::class.java)
            val email = account.email
            val name = account.displayName
            viewModel.login(email, name, LoginType.GOOGLE)
        } catch (e: ApiException) {
            Log.i("handleRequest", e.toString())
        }
    }

    /**
     * The dialog cannot be cancelled by back or outside taps, so the rl_okey button is the only
     * way to close it; if the fragment has no activity, nothing is shown.
     */
    private fun showMessage(text: String, btnText: String) {
        activity?.let {
            val dialog = Dialog(it)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.dialog_notr_message)
            dialog.show()
            val txtMessage = dialog.findViewById(R.id.txt_message) as AppCompatTextView
            txtMessage.text = text
            val txt = dialog.findViewById(R.id.txt_okey) as AppCompatTextView
            txt.text = btnText
            val rlOkey = dialog.findViewById(R.id.rl_okey) as RelativeLayout
            rlOkey.setOnClickListener {
                dialog.dismiss()
            }
        }
    }
}

private const val RC_SIGN_IN = 1

private const val EMAIL = "email"

private const val NAME = "name"
