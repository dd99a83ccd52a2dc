package com.evtetra.sdk.core.def

/**
 * Why the fail screen is shown; passed to it as a Serializable argument.
 */
enum class FailType {
    /**
     * Enums serialize by name, so renaming a constant changes what a stored argument holds.
     */
    OTP_EXPIRE
}
