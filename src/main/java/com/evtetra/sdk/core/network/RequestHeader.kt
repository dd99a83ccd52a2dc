package com.evtetra.sdk.core.network

import android.os.Build
import com.evtetra.sdk.EvteTra

/**
 * Defaults are evaluated on each construction, so timeStamp is the creation time. The clientKey
 * default throws if EvteTra.c is null. userAgent falls back to "Android" when http.agent is
 * unset.
 */
data class RequestHeader(
    val deviceId: String,
    val languageCode: String,
    val isEncrypted: String,
    val userAgent: String = System.getProperty("http.agent") ?: "Android",
    val timeStamp: String = System.currentTimeMillis().toString(),
    val sdkVersion: String = "0.2.0",
    val appVersion: String = "",
    val signature: String = "",
    val clientKey: String = EvteTra.c!!,
    val osVersion: String = "android ${Build.VERSION.RELEASE}",
) {
    /**
     * Header names that pair with the fields above.
     */
    companion object {
        const val KEY_USER_AGENT = "User-Agent"
        const val KEY_DEVICE_ID = "X-VFK-Client-Device-Id"
        const val KEY_LANGUAGE = "X-VFK-Lang"
        const val KEY_TIMESTAMP = "X-VFK-Req-Timestamp"
        const val KEY_SDK_VERSION = "X-VFK-Sdk-Version"
        const val KEY_APP_VERSION = "X-VFK-App-Version"
        const val KEY_SIGNATURE = "X-VFK-Req-Signature"
        const val KEY_CLIENT_KEY = "X-VFK-Client-Key"
        const val KEY_OS_VERSION = "X-VFK-Os"
        const val KEY_IS_ENCRYPTED = "X-VFK-Encrypted"

    }
}
