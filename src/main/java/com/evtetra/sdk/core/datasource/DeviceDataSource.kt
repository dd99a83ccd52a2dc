package com.evtetra.sdk.core.datasource

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import com.evtetra.sdk.EvteTra
import com.evtetra.sdk.utils.isFlashCallPermissionsGranted
import java.util.Locale
import java.util.TimeZone

/**
 * What the requests tell the server about the device: network codes, country, time zone, name,
 * ids and the language.
 */
internal class DeviceDataSource(private val context: Context) {
    /**
     * Read anew on each call, so a network change shows. It is empty without a network.
     */
    private val operator: String
        get() = (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)
            ?.networkOperator.orEmpty()

    /**
     * The first three characters, so "12345" gives "123".
     */
    fun getMCC(): String = operator.take(3)

    /**
     * The rest, so "12345" gives "45".
     */
    fun getMNC(): String = operator.drop(3)

    /** The SIM's country, else the locale's, upper case ("TR"). */
    fun getCountryCode(): String {
        val sim = (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)
            ?.simCountryIso.orEmpty()
        return sim.ifEmpty { Locale.getDefault().country }.uppercase(Locale.ROOT)
    }

    fun getTimeZone(): String = TimeZone.getDefault().id

    fun getDeviceName(): String = "${Build.MANUFACTURER} ${Build.MODEL}"

    fun checkCallPermission(): Boolean = context.isFlashCallPermissionsGranted()

    /**
     * Empty when the system gives no id.
     */
    fun getDeviceId(): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()

    /**
     * The locale in the app's options wins over the device's.
     */
    fun getLanguageCode(): String = (EvteTra.evteTraOptions.locale ?: Locale.getDefault()).language

    fun getAppVersion(): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
}
