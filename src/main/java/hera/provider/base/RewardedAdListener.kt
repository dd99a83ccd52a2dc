/*
 * Callbacks that report a rewarded ad's dismissal, its completion and changes in its on-screen
 * state.
 */
package hera.provider.base

interface RewardedAdListener {
    fun onDismiss()
    fun onComplete()
    fun adOnScreen(onScreen: Boolean)
}
