/*
 * Handles taps and token updates for push messages received through Hermes, and supplies the
 * notification icon and channel details. A tap opens a Desk360 ticket screen when the hermes
 * payload holds a ticket id. Otherwise it marks a campaign landing when a campaign id is present,
 * then opens the splash screen with every data entry attached as an extra. Dependencies are
 * fetched lazily from Koin.
 */
package app.main

import android.content.Context
import android.content.Intent

import app.main.data.repositories.Repository
import app.main.ui.splash.SplashActivity
import app.main.utils.Desk360Helper
import app.main.utils.LandingHelper
import app.main.utils.cache.Cache

import com.teldetro.desk360.helper.Desk360SDK
import com.teldetro.hermes.common.model.RemoteMessage
import com.teldetro.hermes.core.HermesReceiver

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONObject
import org.koin.core.KoinComponent
import org.koin.core.get

class FirebaseMessagingService : HermesReceiver(), KoinComponent {
    /**
     * Resolved on first access, so Koin is only queried when a callback actually needs the
     * dependency.
     */
    private val cache: Cache by lazy { get<Cache>() }
    private val repository: Repository by lazy { get<Repository>() }
    private val landingHelper: LandingHelper by lazy { get<LandingHelper>() }
    private val desk360Helper: Desk360Helper by lazy { get<Desk360Helper>() }

    override val smallIcon: Int = R.drawable.notification_icon

    override fun defaultNotificationChannelId(context: Context): String {
        return context.getString(R.string.misc_notification_channel_id)
    }

    override fun defaultNotificationChannelName(context: Context): String {
        // Uses the cached localized text once it has loaded, and falls back to the bundled string
        // resource otherwise.
        return cache.localization.value?.txtAll ?: context.getString(R.string.misc_notification_channel_title)
    }

    override fun launcherIntent(context: Context, remoteMessage: RemoteMessage): Intent {
        val data = remoteMessage.data
        // A non-null ticket id returns early, which skips the campaign flag and the splash extras.
        Desk360SDK.getTicketId(data["hermes"])?.let {
            return desk360Helper.desk360Intent(context = context, ticketId = it)
        }

        // getString throws when notification_campaign is missing, and JSONObject throws on
        // malformed payloads. Both are logged and ignored, so the splash intent is still built.
        try {
            val hermes: String? = data["hermes"]
            if (hermes != null) {
                val json = JSONObject(hermes)
                val kampanyaId: String = json.getString("notification_campaign")
                if (kampanyaId.isNotEmpty()) {
                    // The flag is only ever set here. An empty id leaves its current value
                    // unchanged.
                    landingHelper.hermes = true
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        val intent = Intent(context, SplashActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // The raw hermes payload is copied as well.
        data.keys.forEach {
            intent.putExtra(it, data[it])
        }

        // This extra is null when the message has no notification part.
        intent.putExtra("clickAction", remoteMessage.notification?.clickAction)
        return intent
    }

    override fun sendRegistrationToServer(token: String) {
        super.sendRegistrationToServer(token)
        cache.fcmToken = token
        GlobalScope.launch {
        }
    }
}
