/*
 * Shows the signed-in user's profile from the cached "userData" entry and wires its actions: save
 * edits, change password, verify email, log out, and request account deletion through a Desk360
 * topic. onCreate binds the layout and sets up the toolbar first, since the toolbar lookup needs
 * the root view. It then observes localization for the title and the deletion type id. Finally,
 * load() fills the fields from the cache and observes the ViewModel's results, and observe()
 * attaches the click handlers. Save goes through the ViewModel's validation, and success closes
 * the screen through the updateState observer.
 */
package app.main.ui.user.profile

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LiveData

import app.main.R
import app.main.base.BaseActivity
import app.main.data.model.User
import app.main.databinding.ActivityProfileBinding
import app.main.ui.main.MainActivity
import app.main.ui.user.changePassword.ChangePasswordActivity
import app.main.ui.user.verifyEmail.VerifyEmailActivity
import app.main.utils.Desk360Helper
import app.main.utils.extension.gone
import app.main.utils.extension.visible

import com.facebook.login.LoginManager

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileActivity : BaseActivity<ActivityProfileBinding>() {
    private val viewModel: ProfileViewModel by viewModel()
    private val desk360Helper: Desk360Helper by inject()
    /**
     * Must be assigned before initializeToolbar and hideKeyboard run; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var view: View
    /**
     * Stays null until localization first emits; until then the delete action uses the fallback
     * id.
     */
    var deleteAccountTypeId: String? = null
    override fun getLayoutResId(): Int = R.layout.activity_profile
    override fun isPro(): LiveData<Boolean> = viewModel.isPro

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        view = binding.root
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        initializeToolbar()

        // Runs on each localization change, so the title and deletion id update together.
        cache.localization.observe(this){
            supportActionBar?.title = it?.TXT_MY_PROFILE
            deleteAccountTypeId=it?.ACCOUNT_DELETED_DESK360_TYPE_ID
        }

        cache.localization.observe(this){

        }

        hideKeyboard(view)
        viewModel.updateData()
        load()
        observe()
    }

    private fun initializeToolbar() {
        val toolBar = view.findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolBar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        toolBar?.setNavigationIcon(R.drawable.back_arrow)
        toolBar?.setNavigationOnClickListener {
            finish()
        }
    }

    private fun observe() {

        // Passes the current field text to validationUser; the outcome arrives through updateState
        // and errorMessage, which are observed in load().
        binding.rlSave.setOnClickListener {
            hideKeyboard(view)
            viewModel.validationUser(binding.etEmail.text,binding.etUsername.text)
        }

        binding.rlChangePassword.setOnClickListener {
            startActivity(
                Intent(this, ChangePasswordActivity::class.java)
            )
        }

        binding.rlQuit.setOnClickListener {

            // Removing the cached user is what signs the app out locally; the Facebook session is
            // cleared separately below.
            cacheManager.clearObject("userData")

            // Starting MainActivity as a fresh task drops this screen and the rest of the back
            // stack, so Back cannot return to the profile.
            val intent = Intent(this, MainActivity::class.java)
            // CLEAR_TASK only takes effect together with NEW_TASK
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            LoginManager.getInstance().logOut()
            startActivity(intent)
            finish()

        }

        binding.rlVerify.setOnClickListener {
            startActivity(
                Intent(this, VerifyEmailActivity::class.java)
            )
        }

        binding.rlVerifyError.setOnClickListener {
            startActivity(
                Intent(this, VerifyEmailActivity::class.java)
            )
        }

        binding.rlDeleteAccount.setOnClickListener {
            // The "597" literal is used only when localization has not supplied a type id.
            desk360Helper.startTopicDesk360(
                this@ProfileActivity,
                deleteAccountTypeId ?: "597")
        }
    }

    private fun load() {

        // If nothing is cached under "userData", the fields stay empty and setUserData is never
        // called.
        cacheManager.readObject(
            "userData",
            User::class.java
        )?.let {
            binding.etEmail.setText(it.email)
            binding.etUsername.setText(it.username)
            viewModel.setUserData(it)
        }

        viewModel.updateState.observe(this){
            // Only a true value closes the screen; false is ignored.
            if (it) onBackPressed()
        }

        viewModel.errorMessage.observe(this){
            it?.let { errMsg ->
                showError(errMsg)
            }
        }

        viewModel.userData.observe(this) {
            // Both verification rows are hidden or shown together, depending on whether the email
            // is verified.
            if (it.is_email_verified){
                runOnUiThread {
                    binding.rlVerifyError.gone()
                    binding.rlVerify.gone()
                }
            }else{
                runOnUiThread {
                    binding.rlVerifyError.visible()
                    binding.rlVerify.visible()
                }
            }
        }

    }
}
