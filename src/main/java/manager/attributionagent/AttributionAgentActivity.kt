/*
 * Bootstraps attribution from an activity that runs twice: the first launch copies intent extras
 * into companion-object fields and restarts itself with the same intent, and the second launch
 * passes those fields to AttributionAgent.initReferralsWith on a background coroutine, then
 * finishes.
 */
package manager.attributionagent

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.appsflyer.AppsFlyerLib
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import manager.attributionagent.model.Platform

internal class AttributionAgentActivity: AppCompatActivity() {
        companion object {
            private var timeout: Long? = null
            private var adjustToken: String? = null
            private var isProd: Boolean? = null
            private var platform: Platform = Platform.GOOGLE
            /**
             * Shared by all instances in the process and never reset here, so once set, every
             * later onCreate takes the init branch and ignores new extras.
             */
            private var recreated = false
        }
        /**
         * Starts AppsFlyer, then relaunches itself once with the same intent. The relaunched
         * instance initialises the referrals in the background and finishes.
         */
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            AppsFlyerLib.getInstance().start(this)
            if(!recreated) {
                adjustToken = intent.getStringExtra("adjustToken")
                // A missing extra yields 10000, the same fallback applied when the relaunched
                // instance reads a null timeout.
                timeout = intent.getLongExtra("timeout", 10000)
                isProd = intent.getBooleanExtra("isProd", false)
                // Any other string, including null, selects GOOGLE.
                platform = if (intent.getStringExtra("platform") == Platform.HUAWEI.name)
                    Platform.HUAWEI
                else
                    Platform.GOOGLE
                recreated = true
                startActivity(intent)
                finish()
            } else {
                GlobalScope.launch {
                    AttributionAgent.initReferralsWith(
                        this@AttributionAgentActivity.application,
                        adjustToken,
                        timeout ?: 10000,
                        isProd == true,
                        platform = platform
                    )
                    finish()
                }
            }
        }
    }
