/*
 * Hosts the SDK's verification flow. On creation it asks the init repository for a start
 * configuration in a coroutine, then shows the fragment chosen from that result. On failure it
 * returns to the calling app and logs the error. Outcomes reach the caller through setResult,
 * using the companion's extra keys. An intent carrying the close extra finishes the activity with
 * a false status, whether it arrives at creation or through onNewIntent.
 */
package com.evtetra.sdk.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.evtetra.sdk.R
import com.evtetra.sdk.EvteTra
import com.evtetra.sdk.base.BaseVerificationActivity
import com.evtetra.sdk.core.di.RepositoryModule
import com.evtetra.sdk.core.model.response.check.CheckValidationResult
import com.evtetra.sdk.core.model.response.init.InitResult
import com.evtetra.sdk.core.network.Resource
import com.evtetra.sdk.core.repository.init.InitRepository
import com.evtetra.sdk.core.repository.log.LogRepository
import com.evtetra.sdk.core.util.Logger
import com.evtetra.sdk.utils.chooseStartScreen
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VerificationActivity : BaseVerificationActivity() {

    override val getLayoutId: Int = R.layout.vk_activity_verification
    private val toolbar: TextView by lazy { findViewById(R.id.toolbar) }
    private val backBtn: ImageView by lazy { findViewById(R.id.iv_back_btn) }

    private val logRepository: LogRepository by lazy { RepositoryModule.logRepository }
    private val initRepository: InitRepository by lazy { RepositoryModule.initRepository }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate, so a close request sets its result first. The rest of
        // onCreate still runs after finish() is called.
        finishEvteTraIfRequired(intent)
        super.onCreate(savedInstanceState)
        // Copies the SDK-level setting into Logger's process-wide switch, so it affects all later
        // logging.
        Logger.setEnabled(EvteTra.isLogEnabled())
        initialize()
        customizeToolbar(toolbar)
        backBtn.setOnClickListener {
            onBackPressed()
        }
    }

    private fun finishEvteTraIfRequired(intent: Intent?) {
        // Matches only when the extra's string value equals the key name itself. A null intent,
        // missing extras or a different value yield no match and are ignored.
        if (intent?.extras?.getString(CLOSE_VERIFY_KIT) == CLOSE_VERIFY_KIT) {
            /* Close the activity and return to the app even if unsuccessful */
            val data = Intent()
            data.putExtra(VALIDATION_STATUS, false)
            // Sets VALIDATION_STATUS to false and adds the close flag, which returnToApp never
            // sets.
            data.putExtra(CLOSE_VERIFY_KIT, true)
            setResult(RESULT_OK, data)
            finish()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A running instance that receives a new intent with the close extra finishes the same
        // way.
        finishEvteTraIfRequired(intent)
    }

    /**
     * Calls [InitRepository.init] and, on success, redirects to the start screen
     * chosen from the returned [InitResult]; on error, returns to the app with the
     * error and sends it to the log repository.
     */
    private fun initialize() = lifecycleScope.launch(Dispatchers.IO) {
        // The loading screen stays visible until redirect or the error branch hides it. Other
        // Resource states leave it shown.
        showFullScreenLoading()
        val response = initRepository.init()
        when (response) {
            is Resource.Success -> {
                redirect(response.data.result)
            }
            is Resource.Error -> {
                hideFullScreenLoading()
                // The error is handed back to the app first; sending its message to the log
                // repository comes afterwards in the same coroutine.
                returnToAppViaException(response.error)
                logRepository.sendLog(response.error.message)
            }
            else -> {
                /* Do nothing */
            }
        }
    }

    /**
     * Hides the loading screen and shows the start screen chosen for the provided
     * [redirection] object.
     */
    private fun redirect(redirection: InitResult) {
        hideFullScreenLoading()
        replaceFragment(
            redirection.chooseStartScreen(packageManager),
            false
        )
    }

    /**
     * Returns to the calling application with RESULT_OK, passing along the
     * session ID and the validation status.
     */
    fun returnToApp(response: CheckValidationResult) {
        Logger.debug(
            "Status: ${response.validationStatus}  AND Session ID: ${response.sessionId}"
        )
        val data = Intent()
        data.putExtra(SESSION_ID, response.sessionId)
        // The cast to Serializable? makes putExtra store the status through its Serializable
        // overload, including when it is null.
        data.putExtra(VALIDATION_STATUS, response.validationStatus as Serializable?)
        setResult(RESULT_OK, data)
        finish()
    }

    companion object {
        const val REQ_CODE = 2101

        const val SESSION_ID = "SESSION_ID"
        const val VALIDATION_STATUS = "VALIDATION_STATUS"
        const val VALIDATION_EXCEPTION = "VALIDATION_EXCEPTION"
        const val CLOSE_VERIFY_KIT = "CLOSE_VERIFY_KIT"

        fun start(context: Context) {
            Intent(context, VerificationActivity::class.java).apply {
                context.startActivity(this)
            }
        }

        /**
         * Identical to start(context) except that the given flags are added to the launch intent.
         * Depending on the flag, a launch can reach an existing instance through onNewIntent.
         */
        fun start(context: Context, flag: Int) {
            Intent(context, VerificationActivity::class.java).apply {
                addFlags(flag)
                context.startActivity(this)
            }
        }
    }
}
