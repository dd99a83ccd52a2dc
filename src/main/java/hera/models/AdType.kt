package hera.models

/**
 * Declaration order sets ordinal(); reordering changes any stored ordinals.
 */
enum class AdType {
    INTERSTITIAL,
    REWARDED,
    BANNER,
    NATIVE
}
