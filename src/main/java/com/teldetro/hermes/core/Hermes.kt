package com.teldetro.hermes.core

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import com.teldetro.hermes.common.ObservableToken
import com.teldetro.hermes.common.mobileCountryCode
import com.teldetro.hermes.core.connections.HermesRepository
import com.teldetro.hermes.core.interfaces.HermesRegisterListener
import com.teldetro.hermes.core.models.SendingInfoResponse
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A null receiver becomes the text "null", since toString on null yields that.
 */
fun <T : String?> T.nonNull(): String {
    return this.toString()
}

/**
 * The push module's entry: the server it talks to, the token registration and the campaign of the
 * notification the app was opened from.
 */
object Hermes {
    var environment = HermesEnvironment.PRODUCTION
    var debuggable = false

    private var notificationCampaign = ""
    private var appContext: Context? = null
    private var registerListener: HermesRegisterListener? = null
    private var tokenJob: Job? = null

    /**
     * Registers each token the receiver observes (the latest one, if it came before this call) with
     * the push service, and reports the outcome to [listener].
     */
    fun init(context: Context, listener: HermesRegisterListener? = null) {
        appContext = context.applicationContext
        registerListener = listener
        if (tokenJob == null) {
            tokenJob = GlobalScope.launch(Dispatchers.IO) {
                ObservableToken.collect { token -> register(token) }
            }
        }
    }

    private fun register(token: String) {
        val context = appContext ?: return
        val registered = try {
            HermesRepository.sendToken(
                context.packageName, HermesPlatform.ANDROID.toString(), context.deviceUuid(),
                Locale.getDefault().language, context.mobileCountryCode(), token, Build.VERSION.RELEASE.nonNull(),
                context.packageManager.getPackageInfo(context.packageName, 0).versionName.nonNull(), null
            ).execute().body()?.success == true
        } catch (e: Exception) {
            Log.e("HERMES", e.message, e)
            false
        }
        if (registered) registerListener?.registerSuccess() else registerListener?.registerFailure()
    }

    /**
     * Reads the Hermes payload ("hermes" JSON) of a launch from a notification: keeps its campaign,
     * hands the extras to [parsingCallback], runs [afterProcess] and then reports the click of its task.
     */
    fun processBundle(context: Context, bundle: Bundle, afterProcess: () -> Unit, parsingCallback: (Bundle) -> Boolean) {
        val payload = try {
            JSONObject(bundle.getString("hermes") ?: return)
        } catch (e: JSONException) {
            return
        }
        notificationCampaign = payload.optString(HERMES_NOTIFICATION_CAMPAIGN)
        parsingCallback(bundle)
        afterProcess()
        if (!payload.has("taskId")) return
        HermesRepository.sendTasks(payload.optInt("taskId"), context.deviceUuid()).enqueue(object : Callback<SendingInfoResponse> {
            override fun onResponse(call: Call<SendingInfoResponse>, response: Response<SendingInfoResponse>) = Unit

            override fun onFailure(call: Call<SendingInfoResponse>, t: Throwable) = Unit
        })
    }

    fun getNotificationCampaign(): String = notificationCampaign

    fun resetNotificationCampaign() {
        notificationCampaign = ""
    }

    private fun Context.deviceUuid() = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID).nonNull()
}
