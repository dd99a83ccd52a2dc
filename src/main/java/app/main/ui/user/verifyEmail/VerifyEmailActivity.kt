/*
 * Shows an email field with two actions: one asks the server to send a verification link, the
 * other fetches email details and opens a mail composer. Clicks pass the field's text to
 * VerifyEmailViewModel, and the activity watches its LiveData: a verifyState value closes the
 * screen, and an Email value opens the composer and then closes it. When the activity is
 * destroyed, for whatever reason, it posts true to RegisterFragment.verifyResponse.
 */
package app.main.ui.user.verifyEmail

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View

import androidx.lifecycle.LiveData

import app.main.R
import app.main.base.BaseActivity
import app.main.data.model.User
import app.main.databinding.ActivityVerifyEmailBinding
import app.main.ui.user.register.RegisterFragment

import de.cketti.mailto.EmailIntentBuilder

import org.koin.androidx.viewmodel.ext.android.viewModel

class VerifyEmailActivity : BaseActivity<ActivityVerifyEmailBinding>() {

    override lateinit var view: View
    private val viewModel by viewModel<VerifyEmailViewModel>()

    override fun isPro(): LiveData<Boolean> = viewModel.isPro

    /**
     * view must be set before hideKeyboard uses it, and lifecycleOwner lets the layout's LiveData
     * bindings update.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        view = binding.root
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        hideKeyboard(view)
        load()
        observe()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, including back press, so RegisterFragment gets true whatever the
        // request outcome.
        RegisterFragment.verifyResponse.postValue(true)
    }


    override fun getLayoutResId(): Int {
        return R.layout.activity_verify_email
    }

    private fun observe() {

        binding.rlSendEmail.setOnClickListener {
            viewModel.sendLinkToEmail(binding.etEmail.text)
        }

        binding.rlEvtetra.setOnClickListener {
            viewModel.emailVerify(binding.etEmail.text)
        }

        // Takes the recipient and subject from the Email result, starts the composer, then closes
        // this screen.
        viewModel.emailData.observe(this, {
            EmailIntentBuilder.from(this)
                .to(it.to)
                .subject(it.subject)
                .start()
            finish()
        })

        // Any posted value closes the screen, and only a successful link request posts one.
        viewModel.verifyState.observe(this, {
            finish()
        })
    }

    /**
     * Counts the activities that accept ACTION_SEND with text/html; zero matches gives false.
     */
    private fun isMailClientPresent(context: Context): Boolean {
        val sendMailIntent = Intent(Intent.ACTION_SEND)
        sendMailIntent.type = "text/html"
        val packageManager: PackageManager = context.packageManager
        val mailClients = packageManager.queryIntentActivities(sendMailIntent, 0)
        return mailClients.size != 0
    }

    private fun load() {
        // Hides the composer action when no mail app matched, since that action ends in launching
        // one.
        binding.llEvtetra.visibility = if (isMailClientPresent(this)) View.VISIBLE else View.GONE

        val user: User? = cacheManager.readObject<User>("userData", User::class.java)
        // A missing cached user or email leaves the field empty.
        binding.etEmail.setText(user?.email ?: "")
    }

}
