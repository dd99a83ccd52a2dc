/*
 * Keeps the parameters for a React screen in mutable fields shared across the process, starts
 * SDKActivity to show it, lets callers close it through the event bus, and checks and decrypts
 * incoming payloads. The launch Intent carries no extras, so the parameters live only in these
 * fields, and each startReactApp call overwrites the previous values. decrypt checks an
 * HMAC-SHA256 with the same key it then uses for AES-CBC, and returns null when the check fails.
 */
package kairos.core.react

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Base64

import java.nio.charset.StandardCharsets

import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import kairos.core.helper.LogHelper
import kairos.core.models.CustomEventData
import kairos.core.models.KairosEnvironmentStyle
import kairos.core.models.KairosEvent
import kairos.core.models.OnCloseProduct
import kairos.core.models.PageResponse

import manager.eventbus.EventBus
import manager.eventbus.EventModel

object KairosSDK  {
    /**
     * These fields are written together by startReactApp and keep their values after it returns;
     * they stay null until a call with a non-null activity.
     */
    var BUNDLE_PATH: String? = null
    var COMPONENT_NAME: String? = null
    var EXTRA_DATA: Bundle? = null
    var PAGE_ID: Int? = null
    var PAGE_PRODUCT: ArrayList<PageResponse.Data.PageProduct>? = null
    var ENVIRONMENT_STYLE: KairosEnvironmentStyle? = null
    var ON_CLOSE_PRODUCT: OnCloseProduct? = null
    var CDN_BASE_URL = ""

    fun startReactApp(
        activity: Activity?,
        bundlePath: String,
        componentName: String,
        extraData: Bundle?,
        environmentStyle: KairosEnvironmentStyle?,
        pageId: Int?,
        pageProducts: ArrayList<PageResponse.Data.PageProduct>?,
        onCloseProduct: OnCloseProduct?,
        cdnBaseUrl: String
    ) {
        LogHelper.logError("SDK", "PATH:$bundlePath NAME:$componentName")
        // Returning here happens before any field is written, so the values from the previous call
        // remain in place.
        if (activity == null) {
            LogHelper.logError("SDK", "activity can't be null. returning.")
            return
        }
        BUNDLE_PATH = bundlePath
        COMPONENT_NAME = componentName
        EXTRA_DATA = extraData
        ENVIRONMENT_STYLE = environmentStyle
        PAGE_ID = pageId
        PAGE_PRODUCT = pageProducts
        ON_CLOSE_PRODUCT = onCloseProduct
        CDN_BASE_URL = cdnBaseUrl
        try {
            val intent = Intent(activity, SDKActivity::class.java)
            // When the caller is already an SDKActivity, CLEAR_TOP clears the activities above an
            // existing SDKActivity instead of stacking a new copy on top of it.
            if (activity is SDKActivity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun closePage() {
        // No screen is closed directly here; the CLOSE event, marked as triggered by the client,
        // goes to whatever listens on the bus.
        val eventModel = EventModel(KairosEvent.CLOSE.value, CustomEventData.TRIGGERED_BY_CLIENT)
        EventBus.publish(eventModel)
    }

    /**
     * Returns null only on a MAC mismatch; a bad key length, bad IV or bad padding throws instead.
     */
    @Throws(Exception::class)
    fun decrypt(
        keyValue: ByteArray?,
        ivValue: String,
        encryptedData: String,
        macValue: String
    ): String? {

        // Algoritma ve anahtar ayarları
        val keySpec = SecretKeySpec(keyValue, "AES")
        val ivDecoded = Base64.decode(ivValue.toByteArray(StandardCharsets.UTF_8), Base64.DEFAULT) // Base64 decoded IV

        // Şifrelenmiş veriyi Base64 decode edin
        val encryptedDataDecoded = Base64.decode(encryptedData.toByteArray(StandardCharsets.UTF_8), Base64.DEFAULT)

        // HMAC SHA256 doğrulaması
        val hmacKeySpec = SecretKeySpec(keyValue, "HmacSHA256") // Gizli anahtar ile HMAC doğrulaması için
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(hmacKeySpec)
        // The MAC covers the Base64 text of the IV and ciphertext exactly as received, not the
        // decoded bytes, so the sender must MAC the same strings in this order.
        mac.update(ivValue.toByteArray(StandardCharsets.UTF_8)) // IV'yi HMAC içine dahil edin
        mac.update(encryptedData.toByteArray(StandardCharsets.UTF_8)) // Şifrelenmiş veriyi HMAC içine dahil edin

        val computedMac = mac.doFinal() // HMAC sonucu
        val providedMac = macValue.toCharArray().decodeHex() // Gönderilen MAC'i çözün

        // HMAC doğrulaması
        if (!secureEquals(computedMac, providedMac)) {
            // HMAC doğrulama başarısız
            return null
        }

        // Deşifreleme işlemi
        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        // For AES-CBC, the decoded IV must be 16 bytes.
        cipher.init(Cipher.DECRYPT_MODE, keySpec, IvParameterSpec(ivDecoded))
        val decryptedBytes = cipher.doFinal(encryptedDataDecoded)

        // Skip everything up to and including the first quote and drop the last two bytes
        var firstIndex = 0
        // Example: the decrypted text s:3:"abc"; has its first quote at index 4, so the copied
        // range is 5 to 8 (10 minus 2), which gives abc.
        while (decryptedBytes[firstIndex] != '"'.code.toByte()) firstIndex++
        val filteredBytes = decryptedBytes.copyOfRange(
            firstIndex + 1,
            decryptedBytes.size - 2
        )
        // This uses the platform default charset, which is UTF-8 on Android.
        return String(filteredBytes)
    }

    // Güvenli karşılaştırma fonksiyonu
    private fun secureEquals(a: ByteArray, b: ByteArray): Boolean {
        // The check starts from the length difference, and OR only adds bits, so arrays of
        // different lengths never compare equal. The loop visits every byte of a without stopping
        // early.
        var result = a.size xor b.size
        for (i in a.indices) {
            result = result or (a[i].toInt() xor b[i % b.size].toInt())
        }
        return result == 0
    }

}
