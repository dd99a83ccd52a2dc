/*
 * Resolves an uppercase country code for a Context by trying the SIM, then the network (a system
 * property on CDMA phones), then the device locale, where each lookup catches its own errors and
 * returns null to hand over to the next. Also wraps system service lookups and converts Bundle
 * extras to and from JSON text.
 */
package com.teldetro.hermes.core

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.util.Log
import androidx.core.content.ContextCompat
import java.lang.reflect.InvocationTargetException
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

/**
 * Returns "0" only when all three lookups give null; the locale step returns an empty string, not
 * null, for a locale without a country.
 */
fun Context.mobileCountryCode(): String {
    var code: String? = detectSIMCountry(this)
    if (code == null) code = detectNetworkCountry(this)
    if (code == null) code = detectLocaleCountry(this)
    return code ?: "0"
}

private fun detectSIMCountry(context: Context): String? {
    return try {
        val tm = context.telephonyManager
        val simCountryIso = tm?.simCountryIso
        // An empty ISO value counts as absent, so the caller moves on to the network lookup.
        if (simCountryIso != null && simCountryIso.isNotEmpty()) {
            simCountryIso.uppercase(Locale.US)
        } else null
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

private fun detectNetworkCountry(context: Context): String? {
    return try {
        val tm = context.telephonyManager
        // CDMA phones read the home operator system property instead of networkCountryIso.
        val networkCountryIso = if (tm != null && tm.phoneType == TelephonyManager.PHONE_TYPE_CDMA)
            getCDMACountryIso()
        else
            tm?.networkCountryIso
        if (networkCountryIso != null && networkCountryIso.isNotEmpty()) {
            networkCountryIso.uppercase(Locale.US)
        } else null
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

@Suppress("DEPRECATION")
private fun detectLocaleCountry(context: Context): String? {
    return try {
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.resources.configuration.locales[0].country
        } else {
            context.resources.configuration.locale.country
        }).uppercase(Locale.US)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

@Suppress("PrivateApi")
private fun getCDMACountryIso(): String? {
    return try {
        // SystemProperties is reached by reflection; get is static, so the receiver passed to
        // invoke is ignored.
        val systemProperties = Class.forName("android.os.SystemProperties")
        val getMethod = systemProperties.getMethod("get", String::class.java)
        val homeOperator =
            getMethod.invoke(systemProperties, "ro.cdma.home.operator.numeric") as? String
        // The first three digits are the mobile country code
        homeOperator?.let {
            // A value starting with 262 yields DE; codes outside the table give null, and parse or
            // substring failures escape to detectNetworkCountry's catch.
            when (Integer.parseInt(it.substring(0, 3))) {
                310, 311, 312, 316 -> "US"
                460 -> "CN"
                455 -> "MO"
                247 -> "LV"
                204 -> "NL"
                262 -> "DE"
                232 -> "AT"
                450 -> "KR"
                619 -> "SL"
                255 -> "UA"
                434 -> "UZ"
                283 -> "AM"
                634 -> "SD"
                330 -> "PR"
                414 -> "MM"
                else -> null
            }
        }
    } catch (cnfe: ClassNotFoundException) {
        null
    } catch (nsme: NoSuchMethodException) {
        null
    } catch (iae: IllegalAccessException) {
        null
    } catch (ite: InvocationTargetException) {
        null
    } catch (npe: NullPointerException) {
        null
    }

}

val Context.notificationManager: NotificationManager?
    get() = getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

val Context.telephonyManager: TelephonyManager?
    get() = ContextCompat.getSystemService(this, TelephonyManager::class.java)

fun bundleToJson(extras: Bundle): String {
    val json = JSONObject()
    for (key in extras.keySet()) {
        try {
            // Entries whose values JSONObject rejects are dropped silently rather than failing the
            // whole conversion.
            json.put(key, extras.get(key))
        } catch (e: JSONException) {
        }

    }
    return json.toString()
}

fun jsonToBundle(text: String): Bundle {
    val bundle = Bundle()
    try {
        val json = JSONObject(text)
        // Every value is stored as a string via getString; if the text does not parse, the empty
        // bundle is returned after logging.
        json.keys().forEach { key ->
            bundle.putString(key, json.getString(key))
        }
    } catch (e: Exception) {
        Log.e("HERMES", e.message, e)
    }
    return bundle
}
