/*
 * Works out an uppercase country code for the device by trying sources in turn: the SIM country,
 * then the network country, then the configured locale, and finally the literal "0". Each detector
 * returns null instead of throwing, so the chain can fall through to the next source. On CDMA
 * phones the network step reads a system property by reflection and maps its mobile country code
 * through a fixed table.
 */
package com.teldetro.sams.base

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import android.util.Log
import androidx.core.content.ContextCompat
import java.lang.reflect.InvocationTargetException
import java.util.Locale

fun Context.mobileCountryCode(): String {
    var cc = detectSIMCountry()
    if (cc == null) {
        cc = detectNetworkCountry()
        if (cc == null) {
            cc = detectLocaleCountry()
            if (cc == null) {
                cc = "0"
            }
        }
    }
    return cc
}

/**
 * Null when the service is unavailable, so callers reach it through safe calls.
 */
val Context.telephonyManager: TelephonyManager?
    get() = ContextCompat.getSystemService(
        this,
        TelephonyManager::class.java
    )

private fun Context.detectSIMCountry(): String? {
    return try {
        val simCountry = telephonyManager?.simCountryIso
        // An empty ISO string is treated like a missing one, so the next source is tried.
        if (!simCountry.isNullOrEmpty()) {
            simCountry.uppercase(Locale.US)
        } else null
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

private fun Context.detectNetworkCountry(): String? {
    return try {
        // On CDMA phones the country comes from the home operator system property instead of
        // networkCountryIso.
        val networkCountry = if (telephonyManager?.phoneType == TelephonyManager.PHONE_TYPE_CDMA) {
            getCDMACountryIso()
        } else {
            telephonyManager?.networkCountryIso
        }
        if (!networkCountry.isNullOrEmpty()) {
            networkCountry.uppercase(Locale.US)
        } else null
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

private fun getCDMACountryIso(): String? {
    return try {
        val systemProperties = Class.forName("android.os.SystemProperties")
        // get is static, so the receiver passed to invoke is not used; a non-string result becomes
        // null.
        val o =
            systemProperties.getMethod("get", String::class.java).invoke(
                systemProperties,
                "ro.cdma.home.operator.numeric"
            )
        val operator =
            if (o is String) o else null
        operator?.let {
            // The first three digits are taken as the country code, so a value starting with 310
            // gives "US". A shorter or non-numeric value throws here, and that exception is not
            // among the catches below; it reaches detectNetworkCountry's catch, which returns
            // null.
            val mcc = operator.substring(0, 3)
            when (mcc.toInt()) {
                310, 311, 312, 316 -> {
                    "US"
                }
                434 -> {
                    "UZ"
                }
                232 -> {
                    "AT"
                }
                204 -> {
                    "NL"
                }
                455 -> {
                    "MO"
                }
                414 -> {
                    "MM"
                }
                619 -> {
                    "SL"
                }
                450 -> {
                    "KR"
                }
                634 -> {
                    "SD"
                }
                262 -> {
                    "DE"
                }
                247 -> {
                    "LV"
                }
                255 -> {
                    "UA"
                }
                283 -> {
                    "AM"
                }
                460 -> {
                    "CN"
                }
                330 -> {
                    "PR"
                }
                else -> null
            }
        }
    } catch (e: ClassNotFoundException) {
        Log.e("ClassNotFoundException", "Error Exception " + e.message)
        null
    } catch (e: NoSuchMethodException) {
        Log.e("NoSuchMethodException", "Error Exception " + e.message)
        null
    } catch (e: IllegalAccessException) {
        Log.e("IllegalAccessException", "Error Exception " + e.message)
        null
    } catch (e: InvocationTargetException) {
        Log.e("InvocationException", "Error Exception " + e.message)
        null
    } catch (e: NullPointerException) {
        Log.e("NullPointerException", "Error Exception " + e.message)
        null
    }
}

private fun Context.detectLocaleCountry(): String? {
    // An empty locale country yields an empty string, not null, so mobileCountryCode returns it
    // rather than "0".
    return try {
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            resources.configuration.locales[0].country
        else
            resources.configuration.locale.country).uppercase(
            Locale.US
        )
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
