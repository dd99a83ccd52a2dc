package app.main.utils

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.provider.Settings
import com.teldetro.ares.helper.CacheManager
import java.util.UUID

/**
 * The device id the app registers with: the one the ares core already stored, else the device's
 * ANDROID_ID, else a new random id.
 */
object GenerateUserId {
    @SuppressLint("HardwareIds")
    fun generateId(cacheManager: CacheManager, contentResolver: ContentResolver): String =
        cacheManager.read("deviceUdID", "").ifBlank {
            Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
                ?.takeIf { it.isNotBlank() } ?: UUID.randomUUID().toString()
        }
}
