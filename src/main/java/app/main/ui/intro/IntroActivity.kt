/*
 * Hosts the intro flow: on first creation it adds an IntroFragment to the container, and on
 * Android 13+ it asks for notification permission. It then waits for the fragment to report that
 * the last intro page was confirmed. Every handler here, whether the user is already pro, the
 * landing closes, or a purchase completes or is canceled, ends in openMainActivity. That method
 * marks the intro as shown, starts MainActivity and finishes this activity.
 */
package app.main.ui.intro

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.main.R
import app.main.base.BaseActivity
import app.main.databinding.ActivityBaseBinding
import app.main.ui.main.MainActivity

class IntroActivity : BaseActivity<ActivityBaseBinding>(),
    IntroFragment.OnIntroSelectListener {
    override lateinit var view: View

    override fun isPro(): LiveData<Boolean> = cache.isPro()

    override fun getLayoutResId() = R.layout.activity_base

    override val needToResetLanding: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // view is lateinit, so any read of it before this assignment throws.
        view = binding.root
        binding.lifecycleOwner = this
        // Added only on first creation; a recreated activity keeps the IntroFragment the fragment
        // manager restores.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.vFragmentContainer, getFragmentToBeCommitted())
                .commit()
        }
        showNotificationPermission()
    }

    override fun onPurchaseCompleted() {
        super.onPurchaseCompleted()
        // postValue sets the pro flag asynchronously on the main thread, so observers may see true
        // only after MainActivity has been started.
        cache.isPro().postValue(true)
        openMainActivity()
    }

    private fun showNotificationPermission() {
        // Any exception from the request is swallowed, so a failure here never aborts onCreate.
        try {
            // POST_NOTIFICATIONS exists only from API 33 (TIRAMISU); on older versions nothing is
            // requested.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    NOTIFICATION_PERMISSION_REQUEST_CODE
                )
            }
        } catch (e: Exception) {
            // ignore
        }
    }

    private fun getFragmentToBeCommitted(): Fragment = IntroFragment()

    override fun onIntroClicked() {
        // value is null until the LiveData holds something, and == true treats that null as not
        // pro.
        if (cache.isPro().value == true) {
            openMainActivity()
        } else {
            // The landing is shown only when initResponse and its meta exist and kairos_enabled is
            // set; otherwise a non-pro user goes straight on.
            val meta = cache.initResponse?.meta
            if (meta != null && meta.kairos_enabled) {
                showLanding("StartupAfterIntro") { openMainActivity() }
            } else {
                openMainActivity()
            }
        }
    }

    private fun openMainActivity() {
        cache.isIntroShown = true
        startActivity(Intent(this, MainActivity::class.java))
        // finish removes the intro from the back stack, so Back from MainActivity does not return
        // here.
        finish()
    }

    override fun onStop() {
        closeProgressDialog()
        super.onStop()
    }

    override fun onLandingClosed() {
        super.onLandingClosed()
        openMainActivity()
    }

    override fun onPurchaseCanceled() {
        super.onPurchaseCanceled()
        openMainActivity()
    }

    companion object {
        /**
         * Request code passed with the notification permission request.
         */
        private const val NOTIFICATION_PERMISSION_REQUEST_CODE = 16
    }
}
