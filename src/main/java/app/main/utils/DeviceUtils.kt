package app.main.utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import java.util.Locale

/**
 * The device's id, language and country, and the text-to-speech engine the app asks for.
 */
class DeviceUtils(private val context: Context) {

    /**
     * Read once at construction. A null ANDROID_ID becomes an empty string.
     */
    @SuppressLint("HardwareIds")
    val uuid: String = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()

    /**
     * Read on every access, so a change of the device language shows up without a new instance.
     */
    val locale: Locale
        get() = Locale.getDefault()

    /** The device's language code, e.g. "en": the language the backend's texts are asked in. */
    @get:JvmName("localCode")
    val local: String
        get() = locale.language

    /**
     * The property getter is renamed to localCode so this function can keep the JVM name getLocal
     * without a clash. ttsPackage does the same below.
     */
    fun getLocal(): String = local

    val localeCountry: String
        get() = locale.country

    @get:JvmName("ttsPackage")
    val ttsPackageName: String
        get() = "com.google.android.tts"

    fun getTtsPackageName(): String = ttsPackageName

    fun getOsName(): String = "android"
}
