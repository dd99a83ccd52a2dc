package com.teldetro.ploutos.model

/** The platform a device registers with; [value] is what the server receives. */
enum class PloutosPlatform(val value: String) {
    /**
     * Send value, not name: the server receives lower-case "android".
     */
    ANDROID("android")
}
