package com.teldetro.ares.helper

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.widget.Toast
import com.teldetro.sams.base.mobileCountryCode as detectCountry

/**
 * MODE_PRIVATE keeps the file readable only by this app.
 */
fun Context.getPrefs(name: String): SharedPreferences = getSharedPreferences(name, Context.MODE_PRIVATE)

/** The country of the SIM, else of the network, else of the locale (the same detection sams uses). */
fun Context.mobileCountryCode(): String = detectCountry()

/**
 * The extension above has the same JVM signature, so this one needs its own JVM name to compile.
 */
@JvmName("mobileCountryCodeOf")
fun mobileCountryCode(context: Context): String = context.detectCountry()

/** true, a non-zero number, and "true" or "1" in any case read as true; anything else as false. */
fun Any?.anyToBoolean(): Boolean = when (this) {
    is Boolean -> this
    is Number -> toInt() != 0
    is String -> equals("true", ignoreCase = true) || trim() == "1"
    else -> false
}

/**
 * Uses the system density, not a context's, and truncates: 1 dp at density 1.5 gives 1 px.
 */
fun getDpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

fun Context.screenHeight(): Int = resources.displayMetrics.heightPixels

fun toast(context: Context, message: String) = Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
