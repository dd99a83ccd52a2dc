/*
 * Hashes a string with SHA-512, SHA-256 or SHA-1 and returns the digest as uppercase hex.
 */
package kairos.core.helper

import java.security.MessageDigest

object HashUtils {

    fun sha512(input: String) = hashString("SHA-512", input)
    fun sha256(input: String) = hashString("SHA-256", input)
    fun sha1(input: String) = hashString("SHA-1", input)

    /**
     * The input is encoded as UTF-8 before digesting. Each byte yields two hex characters, so
     * SHA-256 gives 64 characters.
     */
    private fun hashString(type: String, input: String): String {
        val hexChars = "0123456789ABCDEF"
        val bytes = MessageDigest
                .getInstance(type)
                .digest(input.toByteArray())
        val result = StringBuilder(bytes.size * 2)

        bytes.forEach {
            val i = it.toInt()
            // Masking the upper nibble strips the sign bits of negative bytes. For example, byte
            // -1 becomes int -1, and (-1 shr 4) and 0x0f is 15, which gives 'F'.
            result.append(hexChars[i shr 4 and 0x0f])
            result.append(hexChars[i and 0x0f])
        }

        return result.toString()
    }
}
