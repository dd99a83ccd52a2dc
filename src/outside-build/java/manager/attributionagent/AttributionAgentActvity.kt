/*
 * Starts AppsFlyer and runs referral attribution setup from intent extras, then closes itself.
 * State kept in the companion object carries values across the self-triggered recreate.
 */
package manager.attributionagent

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.appsflyer.AppsFlyerLib
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class AttributionAgentActvity : AppCompatActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppsFlyerLib.getInstance().start(this@AttributionAgentActvity)
        // Read on every pass, so the recreated instance takes the token from its own intent.
        adjustToken = intent.getStringExtra("adjustToken")
        // First pass stores the extras and recreates; the recreated instance runs the attribution setup
        if (!recreated) {
            timeout = intent.getLongExtra("timeout", 10000)
            isProd = intent.getBooleanExtra("isProd", false)
            recreated = true
            recreate()
        } else {
            // Setup runs off the main thread. finish() is called only after initReferralsWith
            // returns.
            GlobalScope.launch {
                AttributionAgent.initReferralsWith(
                    application,
                    adjustToken = adjustToken,
                    timeout = timeout ?: 10000,
                    isProd = isProd == true
                )
                finish()
            }
        }

    }

    /**
     * Companion fields outlive the activity instance. Nothing shown resets recreated, so a later
     * launch in the same process goes straight to setup.
     */
    companion object {
        private var recreated = false
        private var adjustToken: String? = null
        private var timeout: Long? = null
        private var isProd: Boolean? = null

    }

}
