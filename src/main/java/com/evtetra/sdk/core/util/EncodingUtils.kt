package com.evtetra.sdk.core.util

/**
 * Hexadecimal text to the bytes it spells ("0aff" gives 0x0a, 0xff).
 */
object EncodingUtils {
    /**
     * Null gives an empty array. An odd last digit is read alone, so "0af" gives 0x0a, 0x0f. A
     * non-hex pair throws NumberFormatException.
     */
    fun hex2bin(hex: String?): ByteArray =
        hex.orEmpty().chunked(2).map { it.toInt(16).toByte() }.toByteArray()
}
