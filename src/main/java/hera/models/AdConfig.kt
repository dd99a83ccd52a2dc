/*
 * Sealed set of ad formats, each carrying an action string; toString gives the subclass name with
 * it, for example BannerAd(action = x).
 */
package hera.models

sealed class AdConfig(val action: String) {
    override fun toString() = "${javaClass.simpleName}(action = $action)"
    class InterstitialAd(action: String) : AdConfig(action)
    class RewardedAd(action: String) : AdConfig(action)
    class BannerAd(action: String) : AdConfig(action)
    class NativeAd(action: String) : AdConfig(action)
}
