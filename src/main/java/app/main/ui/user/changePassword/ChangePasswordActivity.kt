/*
 * Runs the change-password screen: it binds the layout to ChangePasswordViewModel, sets up a
 * toolbar with a back arrow and takes its title from the cached localization. On Save it passes
 * the three password fields to the view model. Results return through LiveData: a true updateState
 * shows a success dialog that closes the screen, and a non-null errorMessage is shown with
 * showError.
 */
package app.main.ui.user.changePassword

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.main.R
import app.main.base.BaseActivity
import app.main.databinding.ActivityChangePasswordBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangePasswordActivity : BaseActivity<ActivityChangePasswordBinding>() {
    override fun getLayoutResId(): Int = R.layout.activity_change_password

    override lateinit var view: View
    override fun isPro(): LiveData<Boolean> {
        return viewModel.isPro()
    }

    private val viewModel: ChangePasswordViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // view is lateinit, so it must be set before toolbarInitialize and hideKeyboard read it,
        // or they throw UninitializedPropertyAccessException.
        view = binding.root
        // Without a lifecycle owner, LiveData expressions in the layout would not update.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        toolbarInitialize()
        // The title follows localization changes; a null localization sets a null title.
        cache.localization.observe(this, Observer {
            this.supportActionBar?.title = it?.TXT_PASSWORD_SETTINGS
        })
        hideKeyboard(view)
        observe()
    }

    private fun toolbarInitialize() {
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        toolbar?.setNavigationIcon(R.drawable.back_arrow)
        toolbar?.setNavigationOnClickListener { finish() }
    }

    private fun observe() {
        // The raw Editable values are passed; the view model converts them to strings.
        binding.rlSave.setOnClickListener {
            hideKeyboard(view)
            viewModel.validationPassword(
                binding.etOldPassword.text,
                binding.etNewPassword.text,
                binding.etReNewPassword.text
            )
        }
        viewModel.updateState.observe(this, Observer {
            // Only true opens the dialog; its done button calls onBackPressed and leaves the
            // screen.
            if (it) showPositiveMessage(
                cacheManager.getStaticKey("TXT_NEW_PASSWORD_SUCCESS"),
                cacheManager.getStaticKey("BTN_DONE")
            ) { onBackPressed() }

        })
        viewModel.errorMessage.observe(this, Observer {
            if (it != null) {
                showError(it)
            }
        })

    }
}
