/*
 * Wraps IronSource's ad quality SDK with a token given at creation; initialize must be called with
 * an activity. Each getInstance call constructs a new wrapper.
 */
package hera.quality

import android.app.Activity
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality

class AdQuality private constructor(private val token: String) {
    private val ironSourceAdQuality: IronSourceAdQuality = IronSourceAdQuality.getInstance()

    fun initialize(activity: Activity) {
        ironSourceAdQuality.initialize(activity, token)
    }


    companion object {
        fun getInstance(token: String): AdQuality {
            return AdQuality(token)
        }
    }
}
