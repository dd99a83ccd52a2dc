package com.evtetra.sdk.base

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.evtetra.sdk.EvteTra
import com.evtetra.sdk.R
import com.evtetra.sdk.ui.VerificationActivity
import com.evtetra.sdk.ui.dialog.FullScreenLoading

/**
 * The verification screen's frame: its layout, the loading dialog, the fragment container and the
 * way back to the app. The screens call these from background coroutines too, so the view work is
 * posted to the main thread.
 */
abstract class BaseVerificationActivity : AppCompatActivity() {
    /**
     * The layout that onCreate passes to setContentView.
     */
    abstract val getLayoutId: Int

    /**
     * Lazy, so the dialog is built on the first show or hide, which runs on the main thread.
     */
    private val loading by lazy { FullScreenLoading(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId)
    }

    /**
     * Skipped once the activity is finishing, so no dialog opens over a closing screen.
     */
    fun showFullScreenLoading() = runOnUiThread { if (!isFinishing) loading.showLoading() }

    fun hideFullScreenLoading() = runOnUiThread { loading.hideLoading() }

    /**
     * commitAllowingStateLoss lets this run after the state is saved, but such a change can be
     * lost on restore. The tag is the class's simple name, so two fragments of one class share a
     * tag.
     */
    fun replaceFragment(fragment: Fragment, addToBackStack: Boolean = true, container: Int = R.id.verification_container) = runOnUiThread {
        val transaction = supportFragmentManager.beginTransaction()
            .replace(container, fragment, fragment.javaClass.simpleName)
        if (addToBackStack) transaction.addToBackStack(null)
        transaction.commitAllowingStateLoss()
    }

    fun addFragment(container: Int, fragment: Fragment, addToBackStack: Boolean) = runOnUiThread {
        val transaction = supportFragmentManager.beginTransaction()
            .add(container, fragment, fragment.javaClass.simpleName)
        if (addToBackStack) transaction.addToBackStack(null)
        transaction.commitAllowingStateLoss()
    }

    /** Ends the verification: the app's listener gets the error through EvteTra.onActivityResult. */
    fun returnToAppViaException(error: EvteTraError) = runOnUiThread {
        val data = Intent()
            .putExtra(VerificationActivity.VALIDATION_STATUS, false)
            .putExtra(VerificationActivity.VALIDATION_EXCEPTION, error)
        // RESULT_OK is set even on failure. The status extra false carries the outcome.
        setResult(RESULT_OK, data)
        finish()
    }

    /** Applies the app's toolbar options. */
    fun customizeToolbar(toolbar: TextView) {
        val theme = EvteTra.evteTraOptions.evteTraTheme ?: return
        theme.toolbarTitle?.let { toolbar.text = it }
        theme.toolbarTextColor?.let { toolbar.setTextColor(it) }
        theme.toolbarColor?.let { toolbar.setBackgroundColor(it) }
        theme.backgroundColor?.let { window.decorView.setBackgroundColor(it) }
        // Visibility is always applied, unlike the nullable options above.
        toolbar.visibility = theme.toolbarVisibility
    }
}
