package app.main.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.teldetro.desk360.helper.Desk360SDK
import com.teldetro.desk360.model.Desk360CacheConfig
import com.teldetro.desk360.view.activity.Desk360BaseActivity
import java.util.UUID

/**
 * Opens Desk360 support: the ticket list, a ticket (from a push or a deep link) or the new-ticket
 * form on a topic. The device is named by a token kept in the app's preferences.
 */
class Desk360Helper(private val context: Context) {

    private fun init() {
        val preferences = context.getSharedPreferences("desk360", Context.MODE_PRIVATE)
        // The token is made once and then read back, so the device keeps the same name across
        // launches. Clearing the app's data gives a new one.
        val token = preferences.getString("device_token", null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString("device_token", it).apply() }
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        Desk360SDK.init(Desk360CacheConfig(APP_KEY, version, BASE_URL, token))
    }

    /** The ticket list, or the ticket ticketId when it names one. */
    fun startDesk360(activity: Activity, ticketId: String?) {
        // Goes through desk360Intent, so the SDK is initialised here as well.
        activity.startActivity(desk360Intent(activity, ticketId))
    }

    /** The new-ticket form with the topic typeId chosen. */
    fun startTopicDesk360(activity: Activity, typeId: String) {
        // Every entry point runs init before starting Desk360's activity.
        init()
        activity.startActivity(Intent(activity, Desk360BaseActivity::class.java)
            .putExtra(Desk360BaseActivity.EXTRA_TYPE_ID, typeId))
    }

    /** The intent that shows the ticket ticketId. */
    fun desk360Intent(context: Context, ticketId: String?): Intent {
        init()
        // A null ticketId still puts the extra, with a null value.
        return Intent(context, Desk360BaseActivity::class.java)
            .putExtra(Desk360BaseActivity.EXTRA_TICKET_ID, ticketId)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    companion object {
        const val BASE_URL = "https://desk360.service.example/api/v1/"
        const val APP_KEY = "YOUR_DESK360_APP_KEY"
    }
}
