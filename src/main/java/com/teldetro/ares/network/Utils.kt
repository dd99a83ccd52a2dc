/*
 * Keeps per-device state in CacheManager under fixed string keys and reads device facts from
 * Android and the Adjust SDK. The state covers the device id, a generated secret, the first-run
 * flag, the premium flag, tokens, init and deep-link responses, and ad placements. Most members
 * are store/read pairs on one shared key. A read returns its second argument as the fallback,
 * which also fixes the value's type. Koin supplies the cache on first use. Two members generate a
 * value only once: secret() creates the secret on its first call, and storeDeviceUDID checks the
 * stored id before it writes.
 */
package com.teldetro.ares.network

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.google.gson.Gson
import com.teldetro.ares.helper.CacheManager
import java.security.SecureRandom
import java.util.HashMap
import manager.attributionagent.AttributionAgent
import org.koin.core.KoinComponent
import org.koin.core.inject

class Utils(val application: Context) : KoinComponent {
    /**
     * Koin resolves this lazily on first access, so Koin must be started before any store or read
     * method is called.
     */
    val cacheManager: CacheManager by inject()

    companion object {
        val gson = Gson()
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getAppVersion(): String {
        return application.packageManager.getPackageInfo(application.packageName, 0).versionName
    }

    fun getOsVersion(): String {
        // Gives the API level as digits, for example "29", not the release name.
        return Build.VERSION.SDK_INT.toString()
    }

    fun generateDeviceID(): String? {
        return Settings.Secure.getString(application.contentResolver, Settings.Secure.ANDROID_ID)
    }

    /**
     * Stores the given device udid, or a generated one when none is stored yet.
     */
    fun storeDeviceUDID(deviceUdid: String? = null) {
        // Writes when nothing is stored yet or when the caller passes an explicit id. An explicit
        // id therefore overwrites the stored one, while a call without arguments keeps it.
        if (readDeviceUDID().isBlank() || deviceUdid != null) {
            // Without an explicit id, the secure-settings ANDROID_ID is used.
            val udid = if (deviceUdid == null) generateDeviceID() else deviceUdid
            cacheManager.write("deviceUdID", udid)
        }

    }

    fun readDeviceUDID(): String {
        return cacheManager.read("deviceUdID", "")
    }

    fun readData(key: String = "dataKey"): Any {
        return cacheManager.read(key, Any())
    }

    fun getDeviceSecret(): String {
        return cacheManager.read("secret", "")
    }

    /**
     * Returns the stored secret, creating and storing a random 12 character one when none exists.
     */
    fun secret(): String {
        val deviceSecret = getDeviceSecret()
        // Only an empty stored value starts generation. The new value is written before it is
        // returned, so later calls get the same secret.
        if (deviceSecret.length == 0) {
            val random = SecureRandom()
            val alphabet = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"
            val builder = StringBuilder(12)
            // Each of the 12 positions draws uniformly from the 62-character alphabet using
            // SecureRandom.
            for (i in 0 until 12) builder.append(alphabet[random.nextInt(alphabet.length)])
            cacheManager.write("secret", builder.toString())
            return builder.toString()
        }
        return deviceSecret

    }

    fun storeIsFirst(isFirst: Boolean) {
        cacheManager.write("isFirst", isFirst)
    }

    fun readIsFirst(): Boolean {
        // Reads true until storeIsFirst has written a value.
        return cacheManager.read("isFirst", true)
    }

    fun mobileCountryCode(): String {
        var mcc = ""
        val tm = application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val networkOperator = tm.networkOperator
        // The operator string is the MCC followed by the MNC, so "310260" yields "310". A string
        // of three characters or fewer yields "".
        if (networkOperator.length > 3)
            mcc = tm.networkOperator.substring(0, 3)
        return mcc
    }

    fun mobileNetworkCode(): String {
        var mnc = ""
        val tm = application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        if (tm.networkOperator.length > 3)
            // With the same example, "310260", this returns "260".
            mnc = tm.networkOperator.substring(3)
        return mnc
    }

    fun getLangFileLastUpdate(): String {
        return cacheManager.read("langFileLastUpdate", "2016-01-04 14:53:19")
    }

    fun storeLangFileLastUpdate(date: String) {
        cacheManager.write("langFileLastUpdate", date)
    }

    fun storeInitResponseAsString(jsonStr: String?) {
        cacheManager.write("initResponseString", jsonStr)
    }

    fun readInitResponse(): String {
        return cacheManager.read("initResponseString", "")
    }

    fun storeIsPremium(isPremium: Int) {
        cacheManager.write("isPremium", isPremium)
    }

    fun readIsPremium(): Int {
        return cacheManager.read("isPremium", 0)
    }

    fun storeUserToken(apiToken: String) {
        cacheManager.write("userToken", apiToken)
    }

    fun readUserToken(): String {
        return cacheManager.read("userToken", "")
    }

    fun storeDevTokenFromInit(token: String) {
        cacheManager.write("devTokenFromInit", token)
    }

    fun readDevTokenFromInit(): String {
        return cacheManager.read("devTokenFromInit", "")
    }

    fun storeLinkIdFromInit(linkId: String) {
        return cacheManager.write("linkIdFromInit", linkId)
    }

    fun readStoreLinkFromInit(): String {
        return cacheManager.read("linkIdFromInit", "")
    }

    fun readAppEventTypeForGoogle(): String {
        return cacheManager.read("appEventTypeForGoogle", "first_open")
    }

    fun storeAppEventTypeForGoogle(appEventType: String) {
        cacheManager.write("appEventTypeForGoogle", "")
    }

    fun storeGoogleDeeplinkResponse(deepLinkResponse: String) {
        cacheManager.write("googleDeeplinkResponse", deepLinkResponse)
    }

    fun readGoogleDeeplinkResponse(): String {
        return cacheManager.read("googleDeeplinkResponse", "")
    }


    fun storeFaceBookDeeplink(link: String) {
        cacheManager.write("facebookDeeplink", link)
    }

    fun readFacebookDeeplink(): String {
        return cacheManager.read("facebookDeeplink", "")
    }

    fun storeAdPlacements(placements: HashMap<String, HashMap<String, AdPlatform>>) {
        cacheManager.writeObject("adPlacements", placements)
    }

    fun readStoreAdPlacements(): Placements {
        // Falls back to an empty placements map when nothing under "adPlacements" can be read.
        return cacheManager.readObject("adPlacements", Placements::class.java) ?: emptyPlacements()
    }

    /** Adjust's device id; null until Adjust has one. */
    fun readAdjustId(): String? = Adjust.getAdid()

    /** The advertising id that the attribution agent sent with the deep link; null before that. */
    fun readAdjustIdfaId(): String? = runCatching { AttributionAgent.deepLinkResponse.gpsAdId }.getOrNull()

    /** Adjust's attribution of this install; null before Adjust starts. */
    fun readAdjustAttrs(): AdjustAttribution? = Adjust.getAttribution()

}
