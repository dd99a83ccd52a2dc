/*
 * Provides AES/CBC/PKCS7 helpers plus IV generators. Encrypt returns Base64 text bytes, but
 * decrypt expects raw ciphertext, so callers must Base64-decode data before decrypting it. Keys
 * are taken from a string's bytes and IVs from getIVKey or getIVKeyUUID.
 */
package com.android.eventhubcore.util

import android.util.Base64
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.UUID
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object CryptoUtil {
    fun encrypt(data: String, secretKey: String, secretIV: ByteArray): ByteArray {
        val iv = IvParameterSpec(secretIV)
        // The key string's UTF-8 bytes must be 16, 24 or 32 long, and the IV must be 16 bytes, or
        // init throws.
        val skeySpec = SecretKeySpec(secretKey.toByteArray(), "AES")
        val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS7PADDING")
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv)

        // Flag 0 is Base64.DEFAULT, which inserts line breaks every 76 output characters.
        return Base64.encode(cipher.doFinal(data.toByteArray()), 0)
    }

    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun decrypt(data: ByteArray, key: String, IV: ByteArray): ByteArray {
        val vector = IvParameterSpec(IV)
        val skeySpec = SecretKeySpec(key.toByteArray(), "AES")
        val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS7PADDING")
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, vector)

        return cipher.doFinal(data)
    }

    /**
     * The default of 16 matches the AES block size required for a CBC IV.
     */
    fun getIVKey(size: Int = 16): ByteArray {
        val iv = ByteArray(size)
        val random = SecureRandom()
        random.nextBytes(iv)
        return iv
    }

    fun getIVKeyUUID(size: Int = 16): ByteArray {
        // A UUID string has 36 ASCII characters, so a size above 36 throws, and each character
        // becomes one byte; at 16 the prefix includes hyphens at positions 8 and 13.
        val uuid = UUID.randomUUID().toString().substring(startIndex = 0, endIndex = size)
        return uuid.toByteArray()
    }
}
