package com.evtetra.sdk.core.util

import com.evtetra.sdk.EvteTra
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlin.text.Charsets
import org.apache.commons.codec.binary.Base64
import org.apache.commons.codec.digest.HmacAlgorithms
import org.apache.commons.codec.digest.HmacUtils

private val charset = Charsets.UTF_8
private const val algorithm = "AES/ECB/PKCS7Padding"

fun String.withBaseUrl() = "https://api.sdk-backend.example/v1.0/" + this

/**
 * Encrypts the string with AES using the hexadecimal [EvteTra.s] as the key
 * and returns the result Base64-encoded.
 */
fun String.encrypt(): String {
    // cipher.init throws unless the decoded key is 16, 24 or 32 bytes long.
    val key = SecretKeySpec(EncodingUtils.hex2bin(EvteTra.s), algorithm)
    val cipher = Cipher.getInstance(algorithm)
    cipher.init(Cipher.ENCRYPT_MODE, key)
    // Kotlin's toByteArray() defaults to UTF-8, the same charset decrypt uses to rebuild the
    // string.
    return String(Base64.encodeBase64(cipher.doFinal(toByteArray())))
}

/**
 * The signature is the HMAC key and the receiver is the message; the 32-byte digest Base64-encodes
 * to 44 characters.
 */
fun String.encryptHmacSha256(signature: String): String {
    return HmacUtils(HmacAlgorithms.HMAC_SHA_256, signature.toByteArray())
        .run { String(Base64.encodeBase64(hmac(toByteArray()))) }
}

/**
 * Decrypts a Base64-encoded AES ciphertext using the hexadecimal [EvteTra.s] as the key.
 */
fun String.decrypt(): String {
    val key = SecretKeySpec(EncodingUtils.hex2bin(EvteTra.s), algorithm)
    val cipher = Cipher.getInstance(algorithm)
    cipher.init(Cipher.DECRYPT_MODE, key)
    return String(cipher.doFinal(Base64.decodeBase64(toByteArray())), charset(charset.toString()))
}
