/*
 * Provides Context helpers for the library: a country lookup, conversions between Bundle and JSON
 * text, and builders for the in-app broadcasts that carry new messages and tokens. The country
 * lookup tries the SIM, then the network (reading a system property on CDMA phones), then the
 * device locale, and falls back to "0". Each detection step catches its own exceptions and returns
 * null, so a failure only moves the lookup on to the next source.
 */
@file:JvmName("ExtensionsKt")

package com.teldetro.hermes.common

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.util.Log
import androidx.core.content.ContextCompat
import com.teldetro.hermes.common.model.RemoteMessage
import java.lang.reflect.InvocationTargetException
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

internal fun Context.mobileCountryCode(): String {
    // The first non-null result wins, so the locale is read only when both telephony sources fail
    // or return empty.
    return detectSIMCountry() ?: detectNetworkCountry() ?: detectLocaleCountry() ?: "0"
}

internal fun Context.getTelephonyManager(): TelephonyManager? {
    return ContextCompat.getSystemService(this, TelephonyManager::class.java)
}

@SuppressLint("HardwareIds")
private fun Context.detectSIMCountry(): String? {
    return try {
        // takeIf turns an empty ISO string into null so the caller falls through; Locale.US keeps
        // the upper-casing independent of the device language.
        return getTelephonyManager()?.simCountryIso.takeIf { !it.isNullOrEmpty() }?.uppercase(Locale.US)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

private fun Context.detectNetworkCountry(): String? {
    return try {
        // CDMA phones use the home operator property instead of networkCountryIso.
        val countryIso = if (getTelephonyManager()?.phoneType == TelephonyManager.PHONE_TYPE_CDMA) getCDMACountryIso() else getTelephonyManager()?.networkCountryIso
        return countryIso.takeIf { !it.isNullOrEmpty() }?.uppercase(Locale.US)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

// Maps the mobile country code of the CDMA home operator to an ISO country code
@SuppressLint("DiscouragedPrivateApi")
private fun getCDMACountryIso(): String? {
    try {
        val c = Class.forName("android.os.SystemProperties")
        val get = c.getMethod("get", String::class.java)
        // Only the first three digits are matched below; for example a value of "310260" becomes
        // "310", then 310, then "US". A missing property returns null at once.
        val digits = (get.invoke(c, "ro.cdma.home.operator.numeric") as? String ?: return null).substring(0, 3)
        return when(digits.toInt()) {
            310, 311, 312, 316-> "US"
            450 -> "KR"
            247 -> "LV"
            262 -> "DE"
            232 -> "AT"
            204 -> "NL"
            255 -> "UA"
            434 -> "UZ"
            283 -> "AM"
            414 -> "MM"
            330 -> "PR"
            634 -> "SD"
            619 -> "SL"
            455 -> "MO"
            460 -> "CN"
            else -> null
        }
    } catch (ignored: ClassNotFoundException) {
    } catch (ignored: NoSuchMethodException) {
    } catch (ignored: IllegalAccessException) {
    } catch (ignored: InvocationTargetException) {
    } catch (ignored: NullPointerException) {
    }
    // Reached after any of the listed reflection failures, so the caller moves on to the locale.
    return null
}

private fun Context.detectLocaleCountry(): String? {
    return try {
        // API 24 and later read the first entry of the locale list, while older releases use the
        // single deprecated locale. An empty country yields "" rather than null, so
        // mobileCountryCode returns "" instead of "0".
        return (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) resources.configuration.locales.get(0).country else resources.configuration.locale.country).uppercase(Locale.US)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

internal fun bundleToJson(extras: Bundle): String {
    val json = JSONObject()
    for (key in extras.keySet()) {
        try {
            // A value that put rejects drops only that key; the remaining keys still go into the
            // result.
            json.put(key, extras[key])
        } catch (e: JSONException) {
        }
    }
    return json.toString()
}

internal fun jsonToBundle(text: String): Bundle {
    val bundle = Bundle()
    try {
        val json = JSONObject(text)

        // Each value is stored as a string, so numbers from bundleToJson come back as text.
        // Malformed input fails in the JSONObject constructor, so the error is logged and the
        // bundle comes back empty.
        json.keys().forEach { bundle.putString(it, json.getString(it)) }
    }catch (e: Exception) {
        Log.e("HERMES", e.message, e)
    }
    return bundle
}

/**
 * The safe cast gives null instead of throwing when the service is not a NotificationManager.
 */
internal fun Context.getNotificationManager() =
    getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

internal fun Context.broadcastNotification(remoteMessage: RemoteMessage) {
    Intent("hermes.action.MESSAGING_EVENT").apply {
        // setPackage limits delivery to receivers in this app's own package.
        setPackage(packageName)
        // Both broadcasts share one action, so receivers tell them apart by the "action" extra:
        // "new_message" carries the model under "notification", and "new_token" carries the string
        // under "token".
        putExtra("action", "new_message")
        putExtra("notification", remoteMessage)
    }.also { sendBroadcast(it) }
}

internal fun Context.broadcastNotificationToken(token: String) {
    Intent("hermes.action.MESSAGING_EVENT").apply {
        setPackage(packageName)
        putExtra("action", "new_token")
        putExtra("token", token)
    }.also { sendBroadcast(it) }
}
