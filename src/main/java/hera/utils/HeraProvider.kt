package hera.utils

/**
 * The ad networks a config can name; providerType is the lower-case name the server sends.
 */
enum class HeraProvider(val providerType: String) {
    /**
     * Match server text against providerType, not name, which is upper case.
     */
    PRINEREL("prinerel"),
    IRONSOURCE("ironsource"),
    ADMOB("admob"),
    NONE("none"),
    MOPUB("mopub")
}
