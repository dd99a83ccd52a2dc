package kairos.core.react

/** Hex text (two digits a byte) as bytes. */
fun CharArray.decodeHex(): ByteArray =
    ByteArray(size / 2) { i -> ((Character.digit(this[2 * i], 16) shl 4) + Character.digit(this[2 * i + 1], 16)).toByte() }
