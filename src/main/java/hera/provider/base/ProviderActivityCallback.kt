/*
 * Pair of callbacks a provider supplies for activity resume and pause.
 */
package hera.provider.base

import android.app.Activity

interface ProviderActivityCallback {
    val onActivityResumedCallback: (Activity) -> Unit
    val onActivityPausedCallback: (Activity) -> Unit
}
